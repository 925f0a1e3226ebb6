/*
 * Builds the paged "GetCountryCodes" command; the body's ipaddr is always an empty string.
 */
package com.velravik.video.sdk.platform.request;

public class GetCountryCodesRequest extends BaseVideoRequest {

	public Body body;

	private class Body {
		public String ipaddr;
	}
	
	public GetCountryCodesRequest(int request_id, int page, int page_size) {
		super("GetCountryCodes", request_id, page, page_size);
		this.body = new Body();
		this.body.ipaddr = "";
	}
}
