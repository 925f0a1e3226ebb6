package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 搜索家庭
 * open.homemgr.search_home
 *
 */
public class SearchHomeResponse {
    /**
     * home_guid : String
     * home_name : String
     * creater_guid : String
     * home_id : Int32
     * create_time : Int64
     */

    public String home_guid;
    /**
     * home_id is an int here, unlike the String home_id in ListHomeResponse.
     */
    public int home_id;
    public String home_name;
    public String creater_guid;
    public long create_time;
}
