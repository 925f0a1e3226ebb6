/*
 * Holds a swapped service price as a float fee and a currency.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class SwapUserServicesPriceResponse {

    public float total_fee;
    public String currency;
}
