/*
 * Builds a UserForgetPwd request whose body holds the user name and the phone code.
 */
package com.velravik.video.sdk.platform.request;

public class UserForgetPwdRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserForgetPwdRequest(int requestId, String userName,String phoneCode) {
		super("UserForgetPwd", requestId);
		this.body.user_name = userName;
		this.body.phone_code = phoneCode;
	}
	

	private class Body {

		/**
		 * 用户名
		 */
		public String user_name;
		
		/**
		 * Set from the constructor's phoneCode argument without change.
		 */
		public String phone_code;
	}

}
