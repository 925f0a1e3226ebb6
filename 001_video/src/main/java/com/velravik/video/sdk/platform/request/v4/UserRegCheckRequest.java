/*
 * Builds a request sent as "UserRegCheckV2" that carries a phone code, user name, verification
 * code, password and location.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.Location;

public class UserRegCheckRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String phone_code;
		String user_name;
		String verification_code;
		String user_pass;
		String location;
	}

	public UserRegCheckRequest(int request_id, String phone_code,
			String user_name, String verification_code, String user_pass, Location location) {
		super("UserRegCheckV2", request_id);
		this.body.phone_code = phone_code;
		this.body.user_name = user_name;
		this.body.verification_code = verification_code;
		this.body.user_pass = user_pass;
		// A null Location becomes ",", which keeps the field non-null. Otherwise
		// Location.toString() is used.
		if(location == null)
			this.body.location = ",";
		else
			this.body.location = location.toString();
		}


}
