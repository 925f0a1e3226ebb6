/*
 * Builds a GetPrivateDeviceConfig request with the same shape as GetDeviceConfig: a body holding
 * the device id list as passed.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetPrivateDeviceConfigRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        List<String> device_ids;
    }

    public GetPrivateDeviceConfigRequest(int requestId, List<String> deviceids) {
        super("GetPrivateDeviceConfig", requestId);
        this.body.device_ids = deviceids;
    }
}
