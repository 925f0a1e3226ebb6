/*
 * Builds the "FamilyEdit" command, which sends a family id together with the name to set for it.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyEditRequest extends BaseVideoRequest {
	
	public Body body;

	private class Body {
		public int family_id;
		public String name;
	}
	
	public FamilyEditRequest(int request_id, int familyId, String familyName) {
		super("FamilyEdit", request_id);
		body = new Body();
		this.body.family_id = familyId;
		this.body.name = familyName;
	}
}
