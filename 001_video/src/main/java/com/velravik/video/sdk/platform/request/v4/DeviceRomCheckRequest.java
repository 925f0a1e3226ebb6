/*
 * Builds a DeviceRomCheck request for a list of device ids; unlike DeviceInfo it takes no paging
 * arguments.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceRomCheckRequest extends V4BaseRequest {

    public Body body = new Body();

    private class Body {
        public List<String> device_ids;
    }

    public DeviceRomCheckRequest(int requestId, List<String> deviceIds) {
        super("DeviceRomCheck", requestId);
        body.device_ids = deviceIds;
    }
}
