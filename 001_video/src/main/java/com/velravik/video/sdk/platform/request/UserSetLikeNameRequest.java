/*
 * Builds a UserSetLikeName request whose body carries the nickname passed to the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetLikeNameRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	public UserSetLikeNameRequest(int requestId,String likeName) {
		super("UserSetLikeName", requestId);
		body.like_name = likeName;
	}

	private class Body{
		
		/**
		 * 昵称
		 */
		public String like_name;
	}
}
