/*
 * Builds a CreateHomeArea request on the V4 base class, carrying the home guid and the area name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class CreateHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        String home_guid;
        String area_name;
    }

    public CreateHomeAreaRequest(int request_id, String homeGuid, String areaName) {
        super("CreateHomeArea", request_id);
        body.home_guid = homeGuid;
        body.area_name = areaName;
    }
}
