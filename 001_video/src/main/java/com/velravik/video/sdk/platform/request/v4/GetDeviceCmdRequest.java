/*
 * Builds a GetDeviceCmd request for a list of device ids, kept by reference, not copied.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceCmdRequest extends V4BaseRequest{

	public Body body = new Body();
	
	public GetDeviceCmdRequest(int requestId, List<String> deviceIds) {
		super("GetDeviceCmd", requestId);
		body.device_ids = deviceIds;
	}

	private class Body{
		
		/**
		 * 设备id列表
		 */
		public List<String> device_ids;
		
		
	}
}
