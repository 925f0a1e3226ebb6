/*
 * Builds a SysPushSetRead request carrying one integer id, stored in the body field named id.
 */
package com.velravik.video.sdk.platform.request;

public class SysPushSetReadRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{

		public int id;
	}
	
	public SysPushSetReadRequest(int seq, int id) {
		super("SysPushSetRead", seq);
		
		body.id = id;
	}
	
}
