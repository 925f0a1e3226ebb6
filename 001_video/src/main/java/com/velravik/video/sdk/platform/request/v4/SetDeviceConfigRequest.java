/*
 * Builds a "SetDeviceConfig" request pairing a device id with a config string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetDeviceConfigRequest extends V4BaseRequest {

	public Body body = new Body();

	public class Body {
		String device_id;
		String device_config;
	}

	public SetDeviceConfigRequest(int request_id, String deviceid,
			String deviceConfig) {
		super("SetDeviceConfig", request_id);
		this.body.device_id = deviceid;
		// A null config becomes the string "null" through the "" append.
		this.body.device_config = deviceConfig + "";
	}

}
