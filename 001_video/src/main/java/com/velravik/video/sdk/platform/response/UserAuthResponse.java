/*
 * Holds only a public user_id string and has no methods.
 */
package com.velravik.video.sdk.platform.response;

public class UserAuthResponse {
    public String user_id;
}
