/*
 * Holds a service price as a float fee and a currency string.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserServicePricesInfoResponse {

    public float total_fee;
    public String currency;
}
