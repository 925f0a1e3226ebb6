/*
 * Describes one recording on a device channel by its start, length and type, with both times held
 * as longs.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 获取录像通道号列表返回信息
 * 
 */
public class UserRecordListResponse {

	public String device_id;
	public int chan_no;
	public long start_time;
	public long time_len;
	public int record_type; // (0-全天录像 1-报警录像)

}
