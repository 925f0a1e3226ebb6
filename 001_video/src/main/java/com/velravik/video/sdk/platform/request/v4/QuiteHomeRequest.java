/*
 * Builds a "QuiteHome" request whose body holds only a home GUID; the string passed to the base is
 * spelled exactly as shown.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class QuiteHomeRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		public String home_guid;
	}
	

	public QuiteHomeRequest(int request_id, String home_guid) {
		super("QuiteHome", request_id);
		this.body.home_guid = home_guid;
	}

}
