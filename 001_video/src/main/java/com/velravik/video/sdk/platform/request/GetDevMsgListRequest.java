/*
 * Builds the "GetDevMsgList" command for one device's messages of a given type between two times,
 * with a total_num count.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.constant.PushMsgType;

public class GetDevMsgListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public class Body {
        String device_id;
        int msg_type;
        long start_time;
        long end_time;
        int total_num;
    }

    public GetDevMsgListRequest(int request_id, String deviceId, PushMsgType msgType, long startTime, long endTime, int totalNum) {
        super("GetDevMsgList", request_id);
        body.device_id = deviceId;
        body.msg_type = msgType.getNum();
        // Times are sent exactly as passed; unlike DeviceOrderCloudListRequest, no
        // millisecond-to-second division happens here.
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }
}
