/*
 * Builds a "UserSetLike" request with a device id and an int active value passed through
 * unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserSetLikeRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String device_id;
		int active;
	}

	public UserSetLikeRequest(int request_id, String device_id, int active) {
		super("UserSetLike", request_id);
		this.body.device_id = device_id;
		this.body.active = active;
	}

}
