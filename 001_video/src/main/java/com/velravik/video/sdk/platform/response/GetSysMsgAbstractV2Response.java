/*
 * Summarises system messages as the last message plus an unread count, both package-private and
 * read through getters. getLast_msg builds a new SystemMsgNew from the stored body on each call.
 * It maps the type and status codes through their lookup methods and keeps msg_body as a raw
 * JsonElement.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.entity.SystemMsgNew;
import com.google.gson.JsonElement;

public class GetSysMsgAbstractV2Response {

    /**
     * Must be non-null before getLast_msg runs, since that method reads it without a check.
     */
    ShareMsgBody last_msg;
    int unread_count;

    public SystemMsgNew getLast_msg() {
        SystemMsgNew msgNew = new SystemMsgNew();
        msgNew.setMsg_id(last_msg.msg_id);
        msgNew.setMsg_type(SysMsgType.geSysMsgType(last_msg.msg_type));
        msgNew.setMsg_body(last_msg.msg_body);
        msgNew.setCreate_time(last_msg.create_time);
        // Only exactly 1 means read; 0, 2 or any other value gives false, unlike the nonzero tests
        // used for flags in the device message replies.
        msgNew.setIs_read(last_msg.is_read == 1);
        msgNew.setMsgStatus(MsgStatus.getMsgStatus(last_msg.status));
        return msgNew;
    }

    public int getUnread_count() {
        return unread_count;
    }

    private static class ShareMsgBody {


        public String msg_id;
        public int msg_type;
        public JsonElement msg_body;
        public long create_time;
        public int is_read;
        public int status;


    }
}
