/*
 * Builds a paged "MyDeviceList" request with an empty Body; page number and size go to the base
 * class.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyDeviceListRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		
	}

	public MyDeviceListRequest(int request_id, int page_number, int page_size) {
		super("MyDeviceList", request_id, page_number, page_size);
	}

}
