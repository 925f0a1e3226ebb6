/*
 * Builds a UserEdit request whose body carries only the new password given to the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserEditRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserEditRequest(int requestId, String newPass) {
		super("UserEdit", requestId);
		this.body.new_pass = newPass;
	}
	

	private class Body {

		/**
		 * 用户新密码
		 */
		public String new_pass;
	}

}
