/*
 * Holds one push message entry; its fields match GetDoorBellStateListResponse, without the report
 * id and report state.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询推送信息列表返回的信息
 * 
 */
public class PushMsgAdvListResponse {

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
}
