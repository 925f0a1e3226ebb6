package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取设备基础信息返回
 * open.device.get_device_info
 *
 */
public class DeviceInfoResponse {
    /**
     * fac_phone : String
     * fac_website : String
     * fac_mallsite : String
     * fac_logopath : String
     * photo_path : String
     * is_media : Int32
     * product_mode : String
     * fac_name : String
     * device_id : String
     * class_code : String
     * sup_netset : Int32
     */
    public String fac_phone;
    public String fac_website;
    public String fac_mallsite;
    public String fac_logopath;
    public String photo_path;
    public String product_mode;
    public int is_media;
    public String fac_name;
    public String device_id;
    public String class_code;
    /**
     * sup_netset is declared as a String, so callers compare it as text rather than as a number.
     */
    public String sup_netset;
}
