/*
 * Builds a UserDeviceShareDel request whose body holds just the given device id, set in the
 * constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceShareDelRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	public UserDeviceShareDelRequest(int requestId, String deviceId) {
		super("UserDeviceShareDel", requestId);
		body.device_id = deviceId;
	}

	private class Body{
		
		/**
		 * 设备id
		 */
		public String device_id;
	}

}
