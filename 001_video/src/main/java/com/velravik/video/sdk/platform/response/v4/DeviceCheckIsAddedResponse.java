package com.velravik.video.sdk.platform.response.v4;

/**
 * Function:验证设备是否已存在返回
 * open.device.check_isadded
 *
 */
public class DeviceCheckIsAddedResponse {
    /**
     * is_exist : 1
     * is_added : 1
     * device_id : String
     * owner_name : String
     * owner_like_name : String
     * class_code : String
     * online : Int32
     */
    public int is_exist;
    /**
     * is_added is a separate flag from is_exist. Both are ints, so an unset one reads as 0.
     */
    public int is_added;
    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public String class_code;
    public int online;
}
