/*
 * Builds a UserDeviceAdd request holding a device id, a like_name string and a location string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.Location;

public class UserDeviceAddRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String device_id;
		public String like_name;
		public String location;
	}
	
	public UserDeviceAddRequest(int seq, String deviceId, String likeName, Location location) {
		super("UserDeviceAdd", seq);
		
		body.device_id = deviceId;
		body.like_name = likeName;
		// A null name is sent as an empty string and a null location as a single comma.
		if(body.like_name == null){
			body.like_name = "";
		}
		if(location == null){
			body.location = ",";
		}else{
			body.location = location.toString();
		}
	}
	
}
