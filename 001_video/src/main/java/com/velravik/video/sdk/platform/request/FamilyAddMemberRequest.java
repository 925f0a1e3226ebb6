/*
 * Builds the "FamilyAddMember" command from a family id, a mark, and the new member's user id,
 * user name and phone code.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyAddMemberRequest extends BaseVideoRequest {
	
	public Body body;

	private class Body {
		public int family_id;
		public String mark;
		
		public String user_id;
		public String user_name;
		public String phone_code;
	}
	
	public FamilyAddMemberRequest(int request_id, int family_id, String user_id, String user_name,
			String phone_code, String mark) {
		super("FamilyAddMember", request_id);
		body = new Body();
		this.body.family_id = family_id;
		this.body.mark = mark;
		
		// All three identity values are passed as given, nulls included.
		this.body.user_id = user_id;
		this.body.user_name = user_name;
		this.body.phone_code = phone_code;
	}
}
