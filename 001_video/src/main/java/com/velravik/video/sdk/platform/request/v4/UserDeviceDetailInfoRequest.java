/*
 * Builds a "UserDeviceDetailInfo" request whose body carries a single device id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceDetailInfoRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String device_id;
	}

	public UserDeviceDetailInfoRequest(int request_id, String device_id) {
		super("UserDeviceDetailInfo", request_id);
		this.body.device_id = device_id;
	}

}
