/*
 * Builds a "SetPrivateDeviceConfig" request with the same body shape as SetDeviceConfigRequest.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetPrivateDeviceConfigRequest extends V4BaseRequest {

	public Body body = new Body();

	public class Body {
		String device_id;
		String device_config;
	}

	public SetPrivateDeviceConfigRequest(int request_id, String deviceid,
			String deviceConfig) {
		super("SetPrivateDeviceConfig", request_id);
		this.body.device_id = deviceid;
		// A null config is sent as the string "null" because of the "" append.
		this.body.device_config = deviceConfig + "";
	}

}
