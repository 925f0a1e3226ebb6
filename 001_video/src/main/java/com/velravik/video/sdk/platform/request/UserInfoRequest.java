/*
 * Builds a UserInfo request whose body, a public inner class here, carries a single user name.
 */
package com.velravik.video.sdk.platform.request;

public class UserInfoRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserInfoRequest(int requestId, String userName) {
		super("UserInfo", requestId);
		body.user_name = userName;
	}

	public class Body {

		/**
		 * 用户名
		 */
		public String user_name;
	}
}
