/*
 * Builds a UserRegCheck request carrying user name, activation code and phone code, all copied
 * from the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserRegCheckRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserRegCheckRequest(int requestId, String userName,String activeCode,String phoneCode) {
		super("UserRegCheck", requestId);
		body.user_name = userName;
		body.active_code = activeCode;
		body.phone_code = phoneCode;
	}
	

	private class Body {

		/**
		 * 用户名
		 */
		public String user_name;
		/**
		 * 激活码
		 */
		public String active_code;
		/**
		 * Filled from the phoneCode argument as passed.
		 */
		public String phone_code;
		
	}

}
