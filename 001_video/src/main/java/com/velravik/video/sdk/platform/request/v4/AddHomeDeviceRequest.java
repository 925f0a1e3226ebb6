/*
 * Builds an AddHomeDevice request on the V4 base class, carrying a home guid, a device id and an
 * area guid, each stored as passed.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class AddHomeDeviceRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        String home_guid;
        String device_id;
        String area_guid;
    }

    public AddHomeDeviceRequest(int request_id, String homeGuid, String deviceId, String areaGuid) {
        super("AddHomeDevice", request_id);
        body.home_guid = homeGuid;
        body.device_id = deviceId;
        body.area_guid = areaGuid;
    }
}
