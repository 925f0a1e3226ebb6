/*
 * Builds a QuiteFamily request that carries only the numeric id of the family.
 */
package com.velravik.video.sdk.platform.request;

public class QuiteFamilyRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		public int family_id ;
	}
	
	public QuiteFamilyRequest(int seq, int familyId) {
		super("QuiteFamily", seq);
		
		body.family_id = familyId;
	}
	
}
