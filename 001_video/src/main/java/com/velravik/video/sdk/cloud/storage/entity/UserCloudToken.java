/*
 * Holds the cloud storage credentials handed to the user: a key id, key secret, session token and
 * their expiry time, with plain getters and setters. The getters return the secret and token
 * unmasked; only toString hides them, printing *** in their place while still showing the key id
 * and expiry.
 */
package com.velravik.video.sdk.cloud.storage.entity;

/**
 * @hide
 */
public class UserCloudToken {

    private String cloudKeyId;
    private String cloudKeySecret;
    private long cloudExpireTime;
    private String cloudToken;

    public String getCloudKeyId() {
        return cloudKeyId;
    }

    public void setCloudKeyId(String cloudKeyId) {
        this.cloudKeyId = cloudKeyId;
    }

    public String getCloudKeySecret() {
        return cloudKeySecret;
    }

    public void setCloudKeySecret(String cloudKeySecret) {
        this.cloudKeySecret = cloudKeySecret;
    }

    /**
     * Returned exactly as stored; this class does no comparison against the current time.
     */
    public long getCloudExpireTime() {
        return cloudExpireTime;
    }

    public void setCloudExpireTime(long cloudExpireTime) {
        this.cloudExpireTime = cloudExpireTime;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    @Override
    public String toString() {
        // The key secret and the session token are credentials, so they are never written out.
        return "UserCloudToken [cloudKeyId=" + cloudKeyId + ", cloudKeySecret=***, cloudExpireTime="
                + cloudExpireTime + ", cloudToken=***]";
    }

}
