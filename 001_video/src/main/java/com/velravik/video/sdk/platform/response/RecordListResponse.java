/*
 * Describes one recorded segment on a device channel: its start and length, where and how it is
 * saved, its type and its size.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 获取录像分段列表返回信息
 * 
 */
public class RecordListResponse {

	public String device_id;
	public int chan_no;
	public int start_time;
	public int time_len;
	public int save_site;
	public String save_path;
	public int record_type; // (0-全天录像 1-报警录像)
	public int record_size;

}
