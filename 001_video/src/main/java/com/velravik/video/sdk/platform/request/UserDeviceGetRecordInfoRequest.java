/*
 * Builds a UserDeviceGetRecordInfo request whose body holds a device id, a channel number and a
 * time, all set once in the constructor.
 */
package com.velravik.video.sdk.platform.request;

/**
 * Carries the command name and request id to the superclass and stores the rest in the body.
 */
public class UserDeviceGetRecordInfoRequest extends BaseVideoRequest{

	
	public Body body = new Body();
	
	public UserDeviceGetRecordInfoRequest(int requestId, String deviceId,
			int channel, long time) {
		super("UserDeviceGetRecordInfo", requestId);
		body.device_id = deviceId;
		body.chan_no = channel;
		body.cur_time = time;
	}
	
	private class Body{

		 /**
		 * 设备id
		 */
		public String device_id;

		 /**
		 * 通道号
		 */
		public int chan_no;

		/**
		 * Filled from the constructor's time argument as passed.
		 */
		public long cur_time;
		 
	}

}
