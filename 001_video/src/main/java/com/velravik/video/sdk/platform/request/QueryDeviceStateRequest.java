/*
 * Builds a QueryDeviceState request for a list of device ids, keeping the caller's list reference
 * and any null.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class QueryDeviceStateRequest extends BaseVideoRequest {

	public Body body = new Body();

	private class Body {
		public List<String> device_ids;
	}

	public QueryDeviceStateRequest(int seq, List<String> device_ids) {
		super("QueryDeviceState", seq);
		body.device_ids = device_ids;
	}

}
