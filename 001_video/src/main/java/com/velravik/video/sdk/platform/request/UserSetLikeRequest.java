/*
 * Builds a UserSetLike request for one device, with an int active value stored as given and not
 * checked.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetLikeRequest extends BaseVideoRequest {

	public Body body = new Body();
	public UserSetLikeRequest(int requestId, String deviceId, int active) {
		super("UserSetLike", requestId);
		body.device_id = deviceId;
		body.active = active;
	}
	
	private class Body{
		
		 	/**
		 	 * 设备id
			 */
			public String device_id;
			
			 /**
			 *喜欢动作
			 */
			public int active;
		
	}

}
