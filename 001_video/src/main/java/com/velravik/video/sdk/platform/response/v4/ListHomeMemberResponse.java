package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取家庭成员列表
 * open.homemgr.list_home_member
 *
 */
public class ListHomeMemberResponse {
    /**
     * user_guid : String
     * home_guid : String
     * mem_type : Int32
     * join_type : Int32
     * remark : String
     * is_confirm : Int32
     */

    public String user_guid;
    public String home_guid;
    public int mem_type;
    public int join_type;
    public String remark;
    /**
     * is_confirm, mem_type and join_type are plain ints, and this class gives no value set for
     * them.
     */
    public int is_confirm;
}
