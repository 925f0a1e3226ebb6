/*
 * Builds a paged DeviceInfo request for a list of device ids, with page and page size passed to
 * the superclass constructor.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceInfoRequest extends V4BaseRequest {

    public Body body = new Body();

    private class Body {
        public List<String> device_ids;
    }

    public DeviceInfoRequest(int requestId, List<String> deviceIds, int page, int pageSize) {
        super("DeviceInfo", requestId, page, pageSize);
        body.device_ids = deviceIds;
    }
}
