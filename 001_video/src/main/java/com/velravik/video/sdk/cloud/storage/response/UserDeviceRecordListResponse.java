/*
 * Describes one recording span on a device channel: its start time, length and record type.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class UserDeviceRecordListResponse {
    public String   device_id;
    public int      chan_no;
    public long     start_time;
    public long     time_len;
    public int      record_type;
}
