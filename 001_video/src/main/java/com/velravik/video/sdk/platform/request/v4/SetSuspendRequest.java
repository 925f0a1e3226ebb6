/*
 * Builds a "SetSuspend" request with a device id and an integer level, stored as given without
 * range checks.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetSuspendRequest extends V4BaseRequest {
	
	public Body body = new Body();
	
	public class Body{
		String device_id;
		int level;
	}

	public SetSuspendRequest(int request_id, String device_id, int level) {
		super("SetSuspend", request_id);
		this.body.device_id = device_id;
		this.body.level = level;
	}

}
