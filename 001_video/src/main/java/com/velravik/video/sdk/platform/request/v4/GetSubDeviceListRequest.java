/*
 * Builds a paged request for one hub's sub devices; the command name sent is HubSubDeviceList, not
 * the class name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSubDeviceListRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        String hub_id;
    }

    public GetSubDeviceListRequest(int request_id, String hubId, int page, int pageSize) {
        super("HubSubDeviceList", request_id, page, pageSize);
        body.hub_id = hubId;
    }
}
