package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取自己联合家庭设备列表
 * open.homemgr.my_union_home_device_list
 *
 */
public class MyUnionHomeDeviceListResponse {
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
     * online : Int32
     * device_feature : String
     * device_cmd : String
     * share_type : Int32
     * home_guid : String
     * area_guid : String
     * hub_id : String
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
    public int online;
    public String device_feature;
    public String device_cmd;
    /**
     * 0：自己的设备
     * 1：共享的设备
     */
    public int share_type;
    /**
     * sup_netset is the only field here not in the key list above.
     */
    public String sup_netset;
    /**
     * These three place the device the same way as GetSubDeviceListResponse does.
     */
    public String home_guid;
    public String area_guid;
    public String hub_id;

}
