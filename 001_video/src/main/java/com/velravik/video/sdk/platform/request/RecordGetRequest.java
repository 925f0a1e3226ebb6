/*
 * Builds a RecordGet request naming one device by id, with no null check on the id.
 */
package com.velravik.video.sdk.platform.request;

public class RecordGetRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String device_id;
	}
	
	public RecordGetRequest(int seq, String deviceId) {
		super("RecordGet", seq);
		
		body.device_id = deviceId;
	}
	
}
