package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取家庭列表
 * open.homemgr.list_home
 *
 */
public class ListHomeResponse {
    /**
     * home_id : String
     * creater_guid : String
     * home_guid : String
     * home_name : String
     * home_location : String
     * mem_status : Int32
     * create_time : Int64
     * is_default : Int32
     */
    public String home_id;
    /**
     * home_id is a String here but an int in SearchHomeResponse, so convert before comparing the
     * two.
     */
    public String creater_guid;
    public String home_guid;
    public String home_name;
    public String home_location;
    /**
     * 0:创建者
     * 1:管理员
     * 2:普通用户
     */
    public int mem_status;
    public long create_time;
    public int is_default;
}
