/*
 * JSON request body for the UserInfoList command, serialized by Gson with its field names as keys.
 * Either list may be null, and Gson then leaves that key out by default.
 */
package com.velravik.video.sdk.platform.auth;

import java.util.List;

public class GetAuthUserInfoListRequest {
	private String cmd = "UserInfoList";
	private int request_id;
	private Body body = new Body();
	
	class Body {
		public List<String> d_usernames;
		public List<String> velravik_uids;
	}
	public GetAuthUserInfoListRequest(int requestId, List<String> usernames, List<String> danaleuids) {
		this.request_id = requestId;
		this.body.d_usernames = usernames;
		this.body.velravik_uids = danaleuids;
	}
	
}
