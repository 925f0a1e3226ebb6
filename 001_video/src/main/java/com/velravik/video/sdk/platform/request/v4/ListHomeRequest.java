/*
 * Builds a "ListHome" request whose Body is empty, so only the request id reaches the base class.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeRequest extends V4BaseRequest {
	public Body body = new Body();

	public class Body {

	}

	public ListHomeRequest(int request_id) {
		super("ListHome", request_id);
	}
}
