/*
 * Builds a "UserReg" request whose body stores the registration type as its integer value.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;

public class UserRegistRequest extends V4BaseRequest{
	
	public Body body = new Body();

	public class Body {
		String phone_code;
		String user_name;
		int user_type;
		String core_code;
	}

	public UserRegistRequest(int request_id, String phone_code,
			String user_name, UserRegistType user_type, String core_code) {
		super("UserReg", request_id);
		this.body.phone_code = phone_code;
		this.body.user_name = user_name;
		// getValue() is called without a check, so a null user_type throws NullPointerException
		// from this constructor.
		this.body.user_type = user_type.getValue();
		this.body.core_code = core_code;
	}

}
