/*
 * Builds the "GetCurrentCountryCode" command with a single address entry whose location and IP
 * address are both empty.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentCountryCodesRequest extends BaseVideoRequest {

	public Body body;

	private class Body {
		public List<AddressInfo> address_info;
	}
	
	public GetCurrentCountryCodesRequest(int request_id) {
		// The constructor takes no paging arguments, so it always asks for page 1 with page size
		// 65535.
		super("GetCurrentCountryCode", request_id, 1, 65535);
		
		List<AddressInfo> address_info = new ArrayList<GetCurrentCountryCodesRequest.AddressInfo>();
		AddressInfo info = new AddressInfo();
		info.location = "";
		info.ipaddr = "";
		address_info.add(info);
		
		this.body = new Body();
		this.body.address_info = address_info;
	}
	
	private class AddressInfo {
		public String location;
		public String ipaddr;
	}
}
