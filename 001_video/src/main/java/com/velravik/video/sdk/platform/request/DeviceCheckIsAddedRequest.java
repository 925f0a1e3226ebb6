/*
 * Builds the paged "DeviceCheckIsAdded" command; the body stores the caller's device id list by
 * reference, not as a copy.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceCheckIsAddedRequest extends BaseVideoRequest {

	public Body body;
	
	private class Body {
		public List<String> device_ids;
	}

	public DeviceCheckIsAddedRequest(int request_id, List<String> deviceIds, int page, int page_size) {
		super("DeviceCheckIsAdded", request_id, page, page_size);
		this.body = new Body();
		this.body.device_ids = deviceIds;
	}
}
