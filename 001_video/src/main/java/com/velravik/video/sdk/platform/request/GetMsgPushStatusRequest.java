/*
 * Builds the "GetMsgPushStatus" command; the body's status is never set, so it stays 0.
 */
package com.velravik.video.sdk.platform.request;

public class GetMsgPushStatusRequest extends BaseVideoRequest {

    public Body body = new Body();

    private class Body {
        public int status;
    }

    public GetMsgPushStatusRequest(int request_id) {
        super("GetMsgPushStatus", request_id);
    }
}
