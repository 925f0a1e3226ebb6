/*
 * Builds the "GetDevMsgAbstract" command for several devices and one push message type.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.constant.PushMsgType;

import java.util.List;

public class GetDevMsgAbstractRequest extends BaseVideoRequest {

    private Body body = new Body();

    class Body {
        int msg_type;
        String[] device_ids;
    }

    public GetDevMsgAbstractRequest(int request_id, List<String> deviceIds, PushMsgType msgType) {
        super("GetDevMsgAbstract", request_id);
        // The id list is copied into an array, so later changes to the list do not reach the body.
        // A null list throws.
        body.device_ids = deviceIds.toArray(new String[deviceIds.size()]);
        body.msg_type = msgType.getNum();
    }
}
