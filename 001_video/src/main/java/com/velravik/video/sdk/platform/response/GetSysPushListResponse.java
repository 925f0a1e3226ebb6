/*
 * Holds one system push entry whose body stays a raw JsonElement. SysShareMsgResponse lists the
 * user, like name, device and type fields of a share message, but no code here reads msg_body into
 * that class.
 */
package com.velravik.video.sdk.platform.response;

import com.google.gson.JsonElement;

/**
 * 查询消息列表返回信息
 * 
 */
public class GetSysPushListResponse {

    public int id;
    public String device_id;
    public int msg_type;// 消息类型:0-系统消息, 1-分享消息
    public JsonElement msg_body;
    public long create_time;
    public int is_read;

    // 系统分享消息
    public static class SysShareMsgResponse {
        public String user_name;
        public String like_name;
        public String device_id; // device id
        public int msg_type;
    }
}
