/*
 * Builds a UserSetSign request whose body carries only the sign text given to the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetSignRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserSetSignRequest(int requestId, String signText) {
		super("UserSetSign", requestId);
		body.sign_text = signText;
	}

	private class Body {
		public String sign_text;
	}
}
