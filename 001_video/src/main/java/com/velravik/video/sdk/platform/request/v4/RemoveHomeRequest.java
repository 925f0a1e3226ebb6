/*
 * Builds a "RemoveHome" request whose body holds only a home GUID.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		public String home_guid;
	}
	

	public RemoveHomeRequest(int request_id, String home_guid) {
		super("RemoveHome", request_id);
		this.body.home_guid = home_guid;
	}

}
