/*
 * Builds a CheckDeviceStreamType command for a list of device ids.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.List;

/**
 * @hide
 * 检查设备码流类型
 */
public class CheckDeviceStreamTypeRequest extends BaseCloudRequest{
	public Body body = new Body();

	private class Body {
		public List<String> device_ids;
	}

	public CheckDeviceStreamTypeRequest(int request_id,List<String> various_deviceid) {
		super("CheckDeviceStreamType", request_id);
		// Keeps the caller's list, not a copy; later edits to it change the body.
		body.device_ids = various_deviceid;
	}
}
