/*
 * Builds the "FamilyAdd" command, whose body holds only the new family's name as passed.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyAddRequest extends BaseVideoRequest {
	
	public Body body;

	private class Body {
		public String family_name;
	}
	
	public FamilyAddRequest(int request_id, String familyName) {
		super("FamilyAdd", request_id);
		body = new Body();
		this.body.family_name = familyName;
	}
}
