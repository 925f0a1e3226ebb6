/*
 * Builds a "UserDeviceDel" request whose body holds only a device id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceDelRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String device_id;
	}

	public UserDeviceDelRequest(int request_id, String device_id) {
		super("UserDeviceDel", request_id);
		this.body.device_id = device_id;
	}

}
