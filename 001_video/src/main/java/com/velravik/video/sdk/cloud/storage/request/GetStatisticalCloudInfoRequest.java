/*
 * Builds a GetStatisticalCloudInfo command for one service type, storing only the type's number,
 * so a null serviceType throws.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

/**
 * @hide
 */
public class GetStatisticalCloudInfoRequest extends BaseCloudRequest{
	public Body body = new Body();

	private class Body {
		/**
		 * 服务类型
		 */
		public int service_type;
	}

	public GetStatisticalCloudInfoRequest(int request_id,ServiceType serviceType) {
		super("GetStatisticalCloudInfo", request_id);
		body.service_type = serviceType.getNum();
	}
}
