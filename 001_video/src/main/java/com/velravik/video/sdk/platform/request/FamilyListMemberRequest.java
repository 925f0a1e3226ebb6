/*
 * Builds the paged "FamilyListMember" command; the body holds only the id of the family whose
 * members are listed.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyListMemberRequest extends BaseVideoRequest {
	
	public Body body;

	private class Body {
		public int family_id;
	}
	
	public FamilyListMemberRequest(int request_id, int family_id, int page, int page_size) {
		super("FamilyListMember", request_id, page, page_size);
		body = new Body();
		this.body.family_id = family_id;
	}
}
