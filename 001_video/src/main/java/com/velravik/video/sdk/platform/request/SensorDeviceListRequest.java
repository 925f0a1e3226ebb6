/*
 * Builds a paged SensorDeviceList request that carries center device ids in center_device_ids,
 * keeping the caller's list as passed, with paging handed to the base class.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class SensorDeviceListRequest extends BaseVideoRequest {

	public Body body = new Body();

	private class Body {
		public List<String> center_device_ids;
	}

	public SensorDeviceListRequest(int seq, List<String> centerDeviceIds,
			int page, int pageSize) {
		super("SensorDeviceList", seq, page, pageSize);

		body.center_device_ids = centerDeviceIds;
	}

}
