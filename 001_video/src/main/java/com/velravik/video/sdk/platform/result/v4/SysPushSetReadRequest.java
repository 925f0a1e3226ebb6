/*
 * Builds a request sent under the name SysPushSetRead whose body carries a single id next to the
 * request id given to V4BaseRequest.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SysPushSetReadRequest extends V4BaseRequest {
    public Body body = new Body();

    private class Body {
        public int id;
    }

    public SysPushSetReadRequest(int requestId, int id) {
        super("SysPushSetRead", requestId);
        this.body.id = id;
    }
}
