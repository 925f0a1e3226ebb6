/*
 * Holds a free package's id, its parameter string and its expiry time.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetFreeServiceResponse {
    public int package_id;
    public String package_param;
    public long expire_time;
}
