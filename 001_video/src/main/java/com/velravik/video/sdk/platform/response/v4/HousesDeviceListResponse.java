package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取房间设备列表返回
 * open.homemgr.houses_device_list
 *
 */
public class HousesDeviceListResponse {
    /**
     * device_id : String
     * sn : String
     * location : String
     * channel_num : Int32
     * owner_name : String
     * owner_like_name : String
     * class_code : String
     * like_name : String
     * is_like : Int32
     * ipaddr : String
     * online : Int32
     * device_feature : String
     * device_cmd : String
     * get_type : Int32
     * share_type : Int32
     * house_guid : String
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
    public String like_name;
    public int is_like;
    public String ipaddr;
    public int online;
    public String device_feature;
    public String device_cmd;
    public int get_type;
    public int share_type;
    /**
     * sup_netset is not among the keys listed above, and as a String it stays null unless set.
     */
    public String sup_netset;
    /**
     * Uses house_guid where the other device lists use home_guid.
     */
    public String house_guid;
    public String area_guid;
    public String hub_id;

}
