/*
 * Builds the "DeviceInfo" command, without paging, for a list of device ids that the body holds by
 * reference.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceInfoRequest extends BaseVideoRequest {

	public Body body;

	private class Body {
		public List<String> device_ids;
	}

	public DeviceInfoRequest(int request_id, List<String> deviceIds) {
		super("DeviceInfo", request_id);
		this.body = new Body();
		this.body.device_ids = deviceIds;
	}

}
