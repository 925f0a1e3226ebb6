/*
 * Builds a "UserDeviceAdd" request with a device id, a like_name and a location string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.Location;

public class UserDeviceAddRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String device_id;
		String like_name;
		String location;
	}

	public UserDeviceAddRequest(int request_id, String device_id,
			String like_name, Location location) {
		super("UserDeviceAdd", request_id);
		this.body.device_id = device_id;
		this.body.like_name = like_name;
		// Without a Location the string "," is used, so location is never null. Otherwise
		// Location.toString() supplies the value.
		if(location == null)
			this.body.location = ",";
		else
			this.body.location = location.toString();
	}

}
