/*
 * Holds cloud access credentials with their expiry time and token, all as strings.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserCloudTokenResponse{

    public String cloud_keyId;
    public String cloud_keySecret;
    public String cloud_expireTime;
    public String cloud_token;
}
