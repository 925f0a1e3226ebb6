/*
 * Builds a UserDeviceDetailInfo request for one device, named by an id that is stored without a
 * null check.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceDetailInfoRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String device_id;
	}
	
	public UserDeviceDetailInfoRequest(int seq, String deviceId) {
		super("UserDeviceDetailInfo", seq);
		
		body.device_id = deviceId;
	}
	
}
