/*
 * Builds a SetDevMsgReadTime request that records a read time for one device's messages.
 */
package com.velravik.video.sdk.platform.request;

public class SetDevMsgReadTimeRequest extends BaseVideoRequest {

    private Body body = new Body();

    class Body{
        String device_id;
        int msg_type;
        long read_time;
    }

    public SetDevMsgReadTimeRequest(int seq, String deviceId, long readTime) {
        super("SetDevMsgReadTime", seq);
        body.device_id = deviceId;
        // The message type is fixed at 0 and callers cannot choose it.
        body.msg_type = 0;
        body.read_time = readTime;
    }
}
