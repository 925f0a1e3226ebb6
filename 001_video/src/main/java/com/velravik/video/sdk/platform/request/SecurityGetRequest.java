/*
 * Builds a SecurityGet request; its body has no fields, so it carries only what the base class
 * sets.
 */
package com.velravik.video.sdk.platform.request;

public class SecurityGetRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		
	}
	
	public SecurityGetRequest(int seq) {
		super("SecurityGet", seq);
		
	}
	
}
