/*
 * Builds a "RemoveHomeDevice" request whose body holds a home GUID, device id and area GUID. All
 * three are stored unchecked, so nulls pass straight through.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeDeviceRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String home_guid;
		String device_id;
		String area_guid;
	}
	

	public RemoveHomeDeviceRequest(int request_id, String home_guid,
			String device_id, String area_guid) {
		super("RemoveHomeDevice", request_id);
		this.body.home_guid = home_guid;
		this.body.device_id = device_id;
		this.body.area_guid = area_guid;
	}

}
