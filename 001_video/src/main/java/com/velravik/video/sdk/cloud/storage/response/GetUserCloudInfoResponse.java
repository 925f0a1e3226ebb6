/*
 * Describes one user cloud service: its ids, service type and state, space quota and use as
 * floats, the bound device channel, start and expiry times, and the storage site, bucket and photo
 * settings.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserCloudInfoResponse {

    public String id;
    public String cloud_id;
    public String order_id;
    public int service_id;
    public int service_type;
    public int service_state;
    public String service_name;
    public String desc;
    public float space_size;
    public float used_space_size;
    public int time_len;
    public String device_id;
    public int chan_no;
    public int b_used;
    public String country;
    public long start_time;
    public long expire_time;
    public String site_path;
    public int save_site;
    public String cloud_url;
    public String cloud_bucket;
    public String photo_url;
    public String photo_param;
}
