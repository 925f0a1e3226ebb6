/*
 * Builds a paged UserDeviceList request: page and page size go to the superclass, and the body
 * carries only the get type.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.GetType;

public class UserDeviceListRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserDeviceListRequest(int requestId, GetType getType, int page,
			int pageSize) {
		super("UserDeviceList", requestId, page, pageSize);
		// Stores the number returned by getNum; a null getType throws a NullPointerException here.
		this.body.get_type = getType.getNum();
	}

	private class Body {
		public int get_type;
	}

}
