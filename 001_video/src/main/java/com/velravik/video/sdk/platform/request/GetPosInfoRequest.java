/*
 * Builds the "GetPosInfo" command. Each LocationBaseInfo in the list becomes a location and IP
 * address entry, sent together with the address type's string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends BaseVideoRequest {

	private Body body = new Body();

	private class Body {
		public String address_type;
		public List<AddressInfo> address_info;
	}

	private class AddressInfo {
		public String location;
		public String ipaddr;

		public AddressInfo(String location, String ipaddr) {
			super();
			this.location = location;
			this.ipaddr = ipaddr;
		}

	}

	public GetPosInfoRequest(int request_id, AddressType addressType, List<LocationBaseInfo> locationBaseInfoList) {
		super("GetPosInfo", request_id);

		List<AddressInfo> addressInfoList = new ArrayList<GetPosInfoRequest.AddressInfo>();

		// Entries keep the list's order. An empty list sends an empty address_info, and a null
		// list throws.
		for (LocationBaseInfo locationInfo : locationBaseInfoList) {
			AddressInfo addressInfo = new AddressInfo(locationInfo.getLocation(), locationInfo.getIpAddress());
			addressInfoList.add(addressInfo);
		}

		// addressType must be non-null; its getAddress value fills address_type.
		this.body.address_type = addressType.getAddress();
		this.body.address_info = addressInfoList;
	}
}
