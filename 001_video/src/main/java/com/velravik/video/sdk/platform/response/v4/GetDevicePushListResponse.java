package com.velravik.video.sdk.platform.response.v4;

/**
 * Function:获取设备推送消息列表
 * open.device.get_device_push_list
 *
 */
public class GetDevicePushListResponse {
    /**
     * device_id : String
     * msg_type : Int32
     * is_read : Int32
     * create_time : Int64
     */
    public String device_id;
    public int msg_type;
    /**
     * create_time is a long for the Int64 value, while is_read and msg_type are 32-bit ints.
     */
    public long create_time;
    public int is_read;
}
