/*
 * Builds the "FamilyList" command, with no paging and an empty body object.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyListRequest extends BaseVideoRequest {

	public Body body;

	private class Body {

	}

	public FamilyListRequest(int request_id) {
		super("FamilyList", request_id);
		body = new Body();
	}
}
