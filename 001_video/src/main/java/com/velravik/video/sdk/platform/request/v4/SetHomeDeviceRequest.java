/*
 * Builds a "SetHomeDevice" request whose body holds a home GUID, a device id and an area GUID,
 * with no checks on any of them.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeDeviceRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String home_guid;
		String device_id;
		String area_guid;
	}
	

	public SetHomeDeviceRequest(int request_id, String home_guid,
			String device_id, String area_guid) {
		super("SetHomeDevice", request_id);
		this.body.home_guid = home_guid;
		this.body.device_id = device_id;
		this.body.area_guid = area_guid;
	}

}
