/*
 * Builds the "FamilyDelMember" command, which removes one user from a family.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyDelMemberRequest extends BaseVideoRequest {

	public Body body;

	private class Body {
		public int family_id;
		public String user_id;
		public String user_name;
		public String phone_code;
	}

	public FamilyDelMemberRequest(int request_id, int family_id, String user_id) {
		super("FamilyDelMember", request_id);
		this.body = new Body();
		this.body.family_id = family_id;
		this.body.user_id = user_id;
		// User name and phone code are fixed to empty strings; only the family and user ids vary.
		this.body.user_name = "";
		this.body.phone_code = "";
	}
}
