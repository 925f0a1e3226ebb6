/*
 * Describes one service entry by its id, type, state, name and description.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetDanaServicesListResponse {

    public int service_id;
    public int service_type;
    public int service_state;
    public String service_name;
    public String desc;
}
