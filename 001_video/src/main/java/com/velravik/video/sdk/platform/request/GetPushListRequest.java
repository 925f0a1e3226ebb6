/*
 * Builds the paged "GetPushList" command for the push records of one device id.
 */
package com.velravik.video.sdk.platform.request;

public class GetPushListRequest extends BaseVideoRequest {
	
	public Body body;
	
	private class Body {
		public String device_id;
	}

	public GetPushListRequest(int request_id, String deviceId, int page,int page_size) {
		super("GetPushList", request_id, page, page_size);
		body = new Body();
		body.device_id = deviceId;
	}
}
