/*
 * Describes one cloud order: the ordered service with its size, duration, count and country, the
 * fee and currency, and the creation time and order state. create_time is an int.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetUserOrderCloudListResponse {

    public String order_id;
    public int service_id;
    public int service_type;
    public int service_state;
    public String service_name;
    public int space_size;
    public int time_len;
    public int num;
    public String country;
    public float total_fee;
    public String currency;
    public int create_time;
    public int state;
}
