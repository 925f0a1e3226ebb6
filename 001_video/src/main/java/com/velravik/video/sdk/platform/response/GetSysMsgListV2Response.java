/*
 * Holds one system message entry with its body left as a Gson JsonElement. ShareMsgResponse gives
 * a share message shape with action, device, sender and receiver fields, but nothing here converts
 * the body into it.
 */
package com.velravik.video.sdk.platform.response;

import com.google.gson.JsonElement;

public class GetSysMsgListV2Response {

    public String msg_id;
    public int msg_type;
    public JsonElement msg_body;
    public long create_time;
    public int is_read;
    public int status;

    public static class ShareMsgResponse {
        public int action;
        public String device_id;
        public String device_name;
        public String sender_id;
        public String sender_name;
        public String receiver_name;
    }
}
