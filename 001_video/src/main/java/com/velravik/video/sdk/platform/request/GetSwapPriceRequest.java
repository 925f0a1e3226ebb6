/*
 * Builds a GetSwapPrice request holding an amount and the source and target currency codes, copied
 * as given with no checks.
 */
package com.velravik.video.sdk.platform.request;

public class GetSwapPriceRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public double total_fee;
		public String currency;
		public String tocurrency;
	}
	
	public GetSwapPriceRequest(int seq, double total_fee, String currency, String tocurrency) {
		super("GetSwapPrice", seq);
		
		body.total_fee = total_fee;
		body.currency = currency;
		body.tocurrency = tocurrency;
	}
	
}
