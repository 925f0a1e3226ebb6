/*
 * Builds a SecuritySet request pairing a security type code from SecurityType.getNum with the new
 * value passed as newPwd; type must not be null.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.SecurityType;

public class SecuritySetRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public int security_type;
		public String security_body;
	}
	
	public SecuritySetRequest(int seq, SecurityType type, String newPwd) {
		super("SecuritySet", seq);
		
		body.security_type = type.getNum();
		body.security_body  = newPwd;
	}
	
}
