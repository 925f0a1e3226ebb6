/*
 * Builds a SwapUserServicesPrice command for an amount in one currency and a target currency.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Currency;

/**
 * @hide
 */
public class SwapUserServicesPriceRequest extends BaseCloudRequest {
	public Body body = new Body();

	private class Body {
		public float total_fee;
		public String currency;
		public String to_currency;
	}

	public SwapUserServicesPriceRequest(int request_id,float totalFee,Currency currency,Currency toCurrency) {
		super("SwapUserServicesPrice", request_id);
		body.total_fee = totalFee;
		// Both currencies go in by getName, so neither may be null; totalFee is stored as given,
		// with no rounding.
		body.currency = currency.getName();
		body.to_currency = toCurrency.getName();
	}

}
