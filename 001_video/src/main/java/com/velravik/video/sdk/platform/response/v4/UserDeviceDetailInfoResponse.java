package com.velravik.video.sdk.platform.response.v4;

/**
 * Function:获取设备详细信息返回
 * open.device.user_device_detail_info
 */

public class UserDeviceDetailInfoResponse {

    /**
     * owner_name : String
     * owner_like_name : String
     * device_id : String
     * sn : String
     * like_name : String
     * location : String
     * ipaddr : String
     * channel_num : Int32
     * class_code : String
     * sup_netset : Int32
     * online : Int32
     */

    public String owner_name;
    public String owner_like_name;
    public String device_id;
    public String sn;
    public String like_name;
    public String location;
    public String ipaddr;
    public int channel_num;
    public String class_code;
    /**
     * sup_netset is a String despite the Int32 listed above, so compare it as text, e.g. "2".
     */
    public String sup_netset;
    public int online;
}
