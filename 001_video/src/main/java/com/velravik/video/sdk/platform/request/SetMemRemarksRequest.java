/*
 * Builds a SetMemRemarks request that sets a remark on one family member, identified by family id
 * and user id.
 */
package com.velravik.video.sdk.platform.request;

public class SetMemRemarksRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		public int family_id;
		public String remark;
		public String user_id;
		public String user_name;
		public String phone_code;
	}
	
	public SetMemRemarksRequest(int seq, int familyId, String remark,
			String userId) {
		super("SetMemRemarks", seq);
		

		body.family_id = familyId;
		body.remark = remark;
		body.user_id = userId;
		// This constructor always sets user_name and phone_code to empty strings.
		body.user_name = "";
		body.phone_code = ""; 
		
	}
	
}
