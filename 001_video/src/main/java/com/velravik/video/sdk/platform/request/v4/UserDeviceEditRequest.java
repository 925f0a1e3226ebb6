/*
 * Builds a "UserDeviceEdit" request pairing a device id with a like_name, both stored as given.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceEditRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String device_id;
		String like_name;
	}

	public UserDeviceEditRequest(int request_id, String device_id,
			String like_name) {
		super("UserDeviceEdit", request_id);
		this.body.device_id = device_id;
		this.body.like_name = like_name;
	}

}
