/*
 * Builds a SearchFamily request that carries only the numeric family id.
 */
package com.velravik.video.sdk.platform.request;

public class SearchFamilyRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		public int family_id	;
	}
	
	public SearchFamilyRequest(int seq, int familyId) {
		super("SearchFamily", seq);
		
		body.family_id = familyId;
	}
	
}
