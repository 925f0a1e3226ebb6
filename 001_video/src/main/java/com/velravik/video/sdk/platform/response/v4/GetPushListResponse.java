package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取推送消息详情返回
 * open.device.get_push_list
 *
 */
public class GetPushListResponse {
    /**
     * msg_id : Int32
     * device_id : String
     * reporter_name : String
     * reporter_like_name : String
     * reporter_remark : String
     * state : Int32
     * msg_type : Int32
     * msg_title : String
     * msg_body : String
     * att_flag : Int32
     * att_type : String
     * att_path : String
     * record_flag : Int32
     * start_time : Int32
     * time_len : Int32
     * save_site : Int32
     * save_path : String
     * create_time : Int64
     * alarm_time : Int64
     * alarm_level:Int32
     * alarm_raw_deviceid : String
     * is_read : Int32
     */
    public int msg_id;
    /**
     * push_id is not among the keys listed above, so it stays null unless set.
     */
    public String push_id;
    public String device_id;
    public String reporter_name;
    public String reporter_like_name;
    public String reporter_remark;
    public int state;
    public int msg_type;
    public String msg_title;
    public String msg_body;
    public int att_flag;
    public String att_type;
    public String att_path;
    public int record_flag;
    /**
     * start_time and time_len are 32-bit ints, while create_time and alarm_time are longs.
     */
    public int start_time;
    public int time_len;
    public int save_site;
    public String save_path;
    public long create_time;
    public long alarm_time;
    public int alarm_level;
    public String alarm_raw_deviceid;
    public int is_read;
}
