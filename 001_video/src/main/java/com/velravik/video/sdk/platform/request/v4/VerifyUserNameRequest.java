/*
 * Builds a "VerifyUserName" request with a phone code, user name, verification code, and the
 * verify type as an int.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.VerifyType;

public class VerifyUserNameRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String phone_code;
		String user_name;
		String verification_code;
		int verify_type;
	}

	public VerifyUserNameRequest(int request_id, String phone_code,
			String user_name, String verification_code, VerifyType verify_type) {
		super("VerifyUserName", request_id);
		this.body.phone_code = phone_code;
		this.body.user_name = user_name;
		this.body.verification_code = verification_code;
		// getValue() is called on verify_type directly, so passing null makes this constructor
		// throw NullPointerException.
		this.body.verify_type = verify_type.getValue();
	}

}
