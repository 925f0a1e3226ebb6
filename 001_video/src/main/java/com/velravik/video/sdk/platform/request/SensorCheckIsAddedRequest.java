/*
 * Builds a SensorCheckIsAdded request for a list of center device ids.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class SensorCheckIsAddedRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	private class Body{
		public List<String> device_ids;
	}
	
	public SensorCheckIsAddedRequest(int seq, List<String> centerDeviceIds) {
		// Uses the paged base constructor with both page and page size set to zero.
		super("SensorCheckIsAdded", seq, 0, 0);

		body.device_ids = centerDeviceIds;
	}
}
