/*
 * Builds a GetDanaServiceList command for one service type.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

/**
 * @hide
 */
public class GetDanaServicesListRequest extends BaseCloudRequest{
	public Body body = new Body();

	private class Body {
		/**
		 * 服务类型
		 */
		public int service_type;
	}

	public GetDanaServicesListRequest(int request_id,ServiceType serviceType) {
		super("GetDanaServiceList", request_id);
		// Only the type's number is stored in the body; a null serviceType throws
		// NullPointerException.
		body.service_type = serviceType.getNum();
	}
}
