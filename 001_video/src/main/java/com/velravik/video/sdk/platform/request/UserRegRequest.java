/*
 * Builds a UserReg request with user name, password, a user type number, a manufacturer code and
 * phone code.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserRegRequest(int requestId, String userName, String userPass,
			UserType userType, String manufacturerCode,String phoneCode) {
		super("UserReg", requestId);
		this.body.user_name = userName;
		this.body.user_pass = userPass;
		// Stores the number returned by getNum; a null userType throws before the remaining fields
		// are set.
		this.body.user_type = userType.getNum();
		// The manufacturerCode argument is stored in the core_code field.
		this.body.core_code = manufacturerCode;
		this.body.phone_code = phoneCode;
	}
	

	private class Body {

		/**
		 * 用户名
		 */
		public String user_name;
		/**
		 * 用户密码
		 */
		public String user_pass;
		/**
		 * 用户类型
		 */
		public int user_type;
		
		public String core_code;
		
		public String phone_code;
	}

}
