/*
 * Builds the paged "FamilyDeviceList" command; the body carries just the id of the family whose
 * devices are listed.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyDeviceListRequest extends BaseVideoRequest {

	private Body body;
	public class Body {
		public int family_id;
	}
	
	public FamilyDeviceListRequest(int request_id, int family_id, int page, int pagesize) {
		super("FamilyDeviceList", request_id, page, pagesize);
		this.body = new Body();
		this.body.family_id = family_id;
	}
}
