package com.velravik.video.sdk.platform.request;

public class GetCountryCodesRequest extends BaseVideoRequest {

	public Body body;

	private class Body {
		public String ipaddr;
	}
	
	public GetCountryCodesRequest(int request_id, int page, int page_size) {
		// page_size and page are handed to the base constructor in this order.
		super("GetCountryCodes", request_id, page_size, page);
		this.body = new Body();
		this.body.ipaddr = "";
	}
}
