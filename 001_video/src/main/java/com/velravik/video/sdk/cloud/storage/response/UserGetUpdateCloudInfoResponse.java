/*
 * Holds the fee and currency quoted for updating a cloud service.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class UserGetUpdateCloudInfoResponse {

    public float total_fee;
    public String currency;
}
