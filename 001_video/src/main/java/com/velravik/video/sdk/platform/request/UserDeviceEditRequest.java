/*
 * Builds a UserDeviceEdit request that holds a device id and a new like_name string.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceEditRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String device_id;
		public String like_name;
	}
	
	public UserDeviceEditRequest(int seq, String deviceId, String likeName) {
		super("UserDeviceEdit", seq);
		
		body.device_id = deviceId;
		body.like_name = likeName;
		
		// A null name is replaced by an empty string.
		if(body.like_name == null){
			body.like_name = "";
		}
	}
	
}
