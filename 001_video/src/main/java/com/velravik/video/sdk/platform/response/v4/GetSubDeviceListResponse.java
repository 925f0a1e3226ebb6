package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取级联设备列表返回
 * open.device.get_sub_device_list
 *
 */
public class GetSubDeviceListResponse {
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
     * sup_netset : Int32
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
    /**
     * 设备网络配置方式
     * 0:只支持有线
     * 1:支持无线
     * 2:支持两种配置
     */
    public String sup_netset;
    /**
     * sup_netset above is a String, so its 0/1/2 modes arrive as text such as "1".
     */
    public String device_cmd;
    /**
     * 0:自己的设备
     * 1:共享的设备
     */
    public int share_type;
    /**
     * These three are not in GetDeviceListResult's shape but match MyUnionHomeDeviceListResponse.
     */
    public String home_guid;
    public String area_guid;
    public String hub_id;
}
