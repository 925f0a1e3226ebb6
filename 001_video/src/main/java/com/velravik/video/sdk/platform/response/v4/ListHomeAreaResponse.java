package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取家庭分区列表
 * open.homemgr.list_home_area
 *
 */
public class ListHomeAreaResponse {
    /**
     * area_guid : String
     * home_guid : String
     * area_name : String
     * is_default : Int32
     */
    public String area_guid;
    public String home_guid;
    public String area_name;
    /**
     * is_default is an int flag and reads 0 when left unset.
     */
    public int is_default;
}
