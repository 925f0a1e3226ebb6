/*
 * Builds a "PushSetRead" request whose body carries a single push id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class PushSetReadRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String push_id;
	}
	

	public PushSetReadRequest(int request_id, String push_id) {
		super("PushSetRead", request_id);
		this.body.push_id = push_id;
	}

}
