package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取自己设备列表
 * open.device.my_device_list
 *
 */
public class MyDeviceListResponse {
    /**
     * device_id : String
     * sn : String
     * location : String
     * channel_num : Int32
     * owner_name : String
     * owner_like_name : String
     * class_code : String
     * is_like : Int32
     * like_name : String
     * ipaddr : String
     * get_type : Int32
     * online : Int32
     * device_feature : String
     * device_cmd : String
     * share_type : Int32
     */
    public String device_id;
    public String sn;
    public String location;
    public int channel_num;
    public String owner_name;
    public String owner_like_name;
    public String class_code;
    public int is_like;
    public String like_name;
    public String ipaddr;
    /**
     * get_type appears here and in HousesDeviceListResponse but not in the union-home list.
     */
    public int get_type;
    public int online;
    public String device_feature;
    public String device_cmd;
    /**
     * 0:自身的设备
     * 1:共享的设备
     */
    public int share_type;
    /**
     * sup_netset is not in the key list above. It holds the 0/1/2 network setup mode as text.
     */
    public String sup_netset;
}
