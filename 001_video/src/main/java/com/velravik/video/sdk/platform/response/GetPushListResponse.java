/*
 * Holds one push message entry with an int push id, message text, attachment and record details,
 * creation and alarm times, alarm level, raw alarm device id and a read flag. No code here
 * converts it into a PushMsg.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询推送信息列表返回的信息
 * 
 */
public class GetPushListResponse {

	public int msg_id;
	public int push_id;
	public String device_id;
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
	public long alarm_time;
	public int alarm_level;
	public String alarm_raw_deviceid;
	public int is_read;
	
}
