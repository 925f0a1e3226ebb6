/*
 * Builds a paged UserDevicesShareList request; the device id list is stored by reference, so later
 * changes to it show in the body.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class UserDevicesShareListRequest extends BaseVideoRequest{

	public Body body = new Body();
	
	public UserDevicesShareListRequest(int requestId,
			List<String> deviceIds, int page, int pageSize) {
		super("UserDevicesShareList", requestId, page, pageSize);
		this.body.device_ids = deviceIds;
	}

	private class Body{
		
		/**
		 * 设备id列表
		 */
		public List<String> device_ids;
	}
}
