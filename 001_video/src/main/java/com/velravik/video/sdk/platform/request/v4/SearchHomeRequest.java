/*
 * Builds a "SearchHome" request whose body holds one home id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SearchHomeRequest extends V4BaseRequest {
	
	public Body body = new Body();
	
	public class Body{
		String home_id;
	}

	public SearchHomeRequest(int request_id, String home_id) {
		super("SearchHome", request_id);
		this.body.home_id = home_id;
	}

}
