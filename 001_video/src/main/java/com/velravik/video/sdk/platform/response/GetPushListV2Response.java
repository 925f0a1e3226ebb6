/*
 * Holds one push message entry. Compared with GetPushListResponse, it has a string push id, the
 * reporter's names and remark, a state value and a long record start time, and it names the raw
 * alarm device field alarm_rawdevice.
 */
package com.velravik.video.sdk.platform.response;

public class GetPushListV2Response {

    public int msg_id;
    public String device_id;
    public String push_id;
    public String reporter_name;
    public String reporter_like_name;
    public String reporter_remark;
    public int state;
    public int msg_type;
    public String msg_title;
    public String msg_body;
    public int att_flag;
    public int record_flag;
    public String att_type;
    public String att_path;
    public long start_time;
    public int time_len;
    public int save_site;
    public String save_path;
    public long create_time;
    public long alarm_time;
    public int alarm_level;
    public String alarm_rawdevice;
    public int is_read;
}
