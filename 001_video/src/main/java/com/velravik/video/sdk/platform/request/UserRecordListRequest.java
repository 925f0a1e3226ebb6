/*
 * Builds a paged UserRecordList request for one device channel and time, with page and page size
 * handed to the superclass.
 */
package com.velravik.video.sdk.platform.request;

public class UserRecordListRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserRecordListRequest(int requestId, String deviceId, int channel,
			long time, int page, int pageSize) {
		super("UserRecordList", requestId,page,pageSize);
		body.device_id = deviceId;
		body.chan_no = channel;
		// The time argument is stored in data_time unchanged.
		body.data_time = time;
	}

	private class Body {

		/**
		 * 设备id
		 */
		public String device_id;

		/**
		 * 通道号
		 */
		public int chan_no;

		/**
		 * 日期
		 */
		public long data_time;

	}

}
