/*
 * Builds a GetDeviceFeature request whose body holds the caller's device id list by reference.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceFeatureRequest  extends V4BaseRequest{

	public Body body = new Body();
	
	public GetDeviceFeatureRequest(int requestId, List<String> deviceIds) {
		super("GetDeviceFeature", requestId);
		body.device_ids = deviceIds;
	}

	private class Body{
		
		/**
		 * 设备id
		 */
		public List<String> device_ids;
	}
}
