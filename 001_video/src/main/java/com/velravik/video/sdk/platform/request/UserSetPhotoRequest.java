/*
 * Builds a UserSetPhoto request; the photo string passed in is stored unchanged in photo_str.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetPhotoRequest extends BaseVideoRequest {

	public Body body= new Body();
	
	public UserSetPhotoRequest(int requestId, String photoBase64) {
		super("UserSetPhoto", requestId);
		body.photo_str = photoBase64;
	}
	
	private class Body{
		public String photo_str;
	}

}
