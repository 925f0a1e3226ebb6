/*
 * Builds an "InviteHomeMember" request whose body holds a home id and a user GUID.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class InviteHomeMemberRequest extends V4BaseRequest {
	public Body body = new Body();

	public class Body {
		public String home_id;
		public String user_guid;
	}
	public InviteHomeMemberRequest(int request_id, String home_id, String user_guid) {
		// Uses the two-argument base constructor, so no paging values are set for this request.
		super("InviteHomeMember", request_id);
		this.body.home_id = home_id;
		this.body.user_guid = user_guid;
	}
}
