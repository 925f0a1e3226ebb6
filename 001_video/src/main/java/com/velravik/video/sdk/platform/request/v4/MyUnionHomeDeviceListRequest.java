/*
 * Builds a paged "MyUnionHomeDeviceList" request whose body holds one home GUID, with page number
 * and size handed to the base constructor.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyUnionHomeDeviceListRequest extends V4BaseRequest{
	
	public Body body = new Body();
	
	public class Body {
		String home_guid;

	}

	public MyUnionHomeDeviceListRequest(int request_id, String home_guid,
			int page_num, int page_size) {
		super("MyUnionHomeDeviceList", request_id, page_num, page_size);
		this.body.home_guid = home_guid;
	}

}
