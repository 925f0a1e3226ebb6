/*
 * Builds a "ListHomeMember" request carrying just one home GUID in its body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeMemberRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String home_guid;
	}

	public ListHomeMemberRequest(int request_id, String home_guid) {
		super("ListHomeMember", request_id);
		this.body.home_guid = home_guid;
	}

}
