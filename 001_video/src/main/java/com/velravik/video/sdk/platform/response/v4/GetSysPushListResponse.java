package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取系统推送消息列表
 * open.device.get_sys_push_list
 *
 */
public class GetSysPushListResponse {
    /**
     * id : Int32
     * device_id : String
     * msg_type : Int32
     * is_read : Int32
     * msg_body : String
     * create_time : Int64
     */
    public int id;
    /**
     * id is this class's message key, unlike msg_id in GetPushListResponse.
     */
    public String device_id;
    public int msg_type;
    public int is_read;
    public String msg_body;
    public long create_time;
}
