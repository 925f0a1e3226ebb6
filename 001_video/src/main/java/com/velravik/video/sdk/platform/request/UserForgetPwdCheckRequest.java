/*
 * Builds a UserForgetPwdCheck request carrying user name, check code, new password and phone code,
 * each copied straight from the constructor arguments.
 */
package com.velravik.video.sdk.platform.request;

public class UserForgetPwdCheckRequest extends BaseVideoRequest {

	public Body body = new Body();

	/**
	 * Arguments are stored with no checks, so nulls pass into the body as they are.
	 */
	public UserForgetPwdCheckRequest(int requestId, String userName,
			String checkCode, String newPass, String phoneCode) {
		super("UserForgetPwdCheck", requestId);
		body.user_name = userName;
		body.check_code = checkCode;
		body.new_pass = newPass;
		body.phone_code = phoneCode;
	}

	private class Body {

		/**
		 * 用户名
		 */
		public String user_name;
		/**
		 * 校验码
		 */
		public String check_code;
		/**
		 * 用户新密码
		 */
		public String new_pass;
		/**
		 * 国家码
		 */
		public String phone_code;
	}

}
