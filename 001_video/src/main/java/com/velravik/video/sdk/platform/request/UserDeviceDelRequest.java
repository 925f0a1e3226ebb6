/*
 * Builds a UserDeviceDel request naming the device by id, stored without a null check.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceDelRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String device_id;
	}
	
	public UserDeviceDelRequest(int seq, String deviceId) {
		super("UserDeviceDel", seq);
		
		body.device_id = deviceId;
	}
	
}
