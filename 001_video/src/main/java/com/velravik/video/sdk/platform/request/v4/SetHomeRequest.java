/*
 * Builds a "SetHome" request, flattening a Point into the body's location string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class SetHomeRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		public String home_guid;
		public String home_name;
		//location format: "lat,lng"
		public String home_location;
	}
	

	public SetHomeRequest(int request_id, String home_guid, String home_name,
			Point home_location) {
		super("SetHome", request_id);
		this.body.home_guid = home_guid;
		this.body.home_name = home_name;
		// A null Point throws NullPointerException here. A latitude of 30.5 and a longitude of
		// 120.1 give "30.5,120.1".
		this.body.home_location = home_location.latitude + "," + home_location.longitude;
	}

}
