/*
 * Holds one door bell message entry: its message ids and text, attachment and record flags with
 * their paths, record start time and length, save site, creation time, alarm level and read flag,
 * plus a report id and report state.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询门铃状态列表返回信息
 * 
 */
public class GetDoorBellStateListResponse {

    public int msg_id;
    public String push_id;
    public String device_id;
    public String alarm_rawdevice;
    public int msg_type;
    public String msg_title;
    public String msg_body;
    public int att_flag;
    public int record_flag;
    public String att_type;
    public String att_path;
    public int start_time;
    public int time_len;
    public int save_site;
    public String save_path;
    public long create_time;
    public int alarm_level;
    public int is_read;
    
    public String report_id;
    public int report_state;

}
