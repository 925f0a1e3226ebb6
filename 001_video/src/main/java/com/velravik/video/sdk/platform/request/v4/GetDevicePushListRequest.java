/*
 * Builds a GetDevicePushList request carrying the caller's list of device ids, stored as given.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDevicePushListRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        List<String> device_ids;
    }

    public GetDevicePushListRequest(int request_id, List<String> deviceIds) {
        super("GetDevicePushList", request_id);
        body.device_ids = deviceIds;
    }
}
