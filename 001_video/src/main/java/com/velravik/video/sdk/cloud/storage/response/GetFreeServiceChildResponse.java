/*
 * Describes one service bundled in a free package, with its allowed space, time length and count.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetFreeServiceChildResponse {
    public int service_id;
    public int service_type;
    public int service_state;
    public String service_name;
    public int space_size;
    public int time_len;
    public int num;
}
