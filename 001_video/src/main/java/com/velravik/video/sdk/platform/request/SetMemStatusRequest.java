/*
 * Builds a SetMemStatus request that sets one family member's status, converting the
 * FamilyMemberStatus value to its integer code.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

public class SetMemStatusRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		public int family_id;
		public int status;
		public String user_id;
		
		public String user_name;
		public String phone_code;
	}
	
	public SetMemStatusRequest(int seq, int familyId, String userId,
			FamilyMemberStatus status) {
		super("SetMemStatus", seq);
		
		body.family_id = familyId;
		body.status = status.getStatus();
		body.user_id = userId;
		// user_name and phone_code are fixed empty strings, so in this request the member is named
		// only by user_id.
		body.user_name = ""; 
		body.phone_code = ""; 
	}
	
}
