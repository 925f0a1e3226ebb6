/*
 * Holds device cloud credentials as strings: key id, secret, expiry time and token.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserDeviceCloudTokenResponse {
    public String cloud_keyId;
    public String cloud_keySecret;
    public String cloud_expireTime;
    public String cloud_token;
}
