/*
 * Model that the auth service reply is parsed into for Auth. Code 0 is the only value treated as
 * success, code_msg and request_id are not read there, and either list in body may be absent.
 */
package com.velravik.video.sdk.platform.auth;

import java.util.List;

class GetAuthUserInfoListResponse {
	protected int code;
	protected String code_msg;
	protected int request_id;
	protected Body body = new Body();
	
	class Body {
		List<UserNameInfo> d_unamelist;
		List<UserIdInfo> velravik_uidlist;
	}
	
	class UserNameInfo {
		String client_uid;
		String d_username;
		String nick_name;
		String user_email;
		String user_phone;
	}
	class UserIdInfo {
		String client_uid;
		String velravik_uid;
		String nick_name;
		String user_email;
		String user_phone;
	}
}
