/*
 * Builds a "ListHomeArea" request whose only body field is a home GUID.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeAreaRequest extends V4BaseRequest {
	public Body body = new Body();

	public class Body {
		public String home_guid;
	}
	
	public ListHomeAreaRequest(int request_id, String home_guid) {
		super("ListHomeArea", request_id);
		this.body.home_guid = home_guid;
	}
}
