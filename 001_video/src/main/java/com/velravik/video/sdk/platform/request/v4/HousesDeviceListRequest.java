/*
 * Builds a paged "MyHomeDeviceList" request whose body carries a home GUID and an area GUID.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class HousesDeviceListRequest extends V4BaseRequest{
	
	public Body body = new Body();
	
	public class Body {
		String home_guid;
		String area_guid;
	}

	public HousesDeviceListRequest(int request_id, String home_guid,
			String area_guid, int page_num, int page_size) {
		// Page number and size go to the base constructor, not into the body.
		super("MyHomeDeviceList", request_id, page_num, page_size);
		this.body.home_guid = home_guid;
		this.body.area_guid = area_guid;
	}

}
