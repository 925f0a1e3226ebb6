/*
 * Builds a PushSetRead request that marks one message, given by its numeric id, as read.
 */
package com.velravik.video.sdk.platform.request;

public class PushSetReadRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{

		public int msg_id;
	}
	
	public PushSetReadRequest(int seq, int msg_id) {
		super("PushSetRead", seq);
		
		body.msg_id = msg_id;
	}
	
}
