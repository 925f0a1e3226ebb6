/*
 * Builds the paged "DeviceRomCheckV2" command for a list of device ids, which the body keeps by
 * reference.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceRomCheckRequest extends BaseVideoRequest {

	public Body body;

	private class Body {
		public List<String> device_ids;
	}

	public DeviceRomCheckRequest(int request_id, List<String> deviceIds, int page, int page_size) {
		super("DeviceRomCheckV2", request_id, page, page_size);
		this.body = new Body();
		this.body.device_ids = deviceIds;
	}
}
