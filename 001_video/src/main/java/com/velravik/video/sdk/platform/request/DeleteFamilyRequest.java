/*
 * Builds the "FamilyDel" command, whose body carries only the id of the family to remove.
 */
package com.velravik.video.sdk.platform.request;

public class DeleteFamilyRequest extends BaseVideoRequest {
	
	public Body body;

	private class Body {
		public int family_id;
	}
	
	public DeleteFamilyRequest(int request_id, int family_id) {
		super("FamilyDel", request_id);
		body = new Body();
		this.body.family_id = family_id;
	}
}
