/*
 * Builds the "GetPushListV2" command, without paging, for one device between two times, which are
 * sent as passed.
 */
package com.velravik.video.sdk.platform.request;

public class GetPushListV2Request extends BaseVideoRequest {

    public Body body;

    private class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
    }

    public GetPushListV2Request(int request_id, String deviceId, long start_time, long end_time, int totalNum) {
        super("GetPushListV2", request_id);
        body = new Body();
        body.device_id = deviceId;
        // msg_type is always 0 here, because the constructor takes no message type.
        body.msg_type = 0;
        body.start_time = start_time;
        body.end_time = end_time;
        body.total_num = totalNum;
    }
}
