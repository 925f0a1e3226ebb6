/*
 * Builds a paged record-list request for one device channel and date value, passing the page
 * number and page size to the base request along with the command name and request id.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class UserDeviceRecordListRequest extends BaseCloudRequest{
    public UserDeviceRecordListRequest(int requestId, String device_id, int chan_no, long data_time, int page_no, int page_count) {
        super("UserDeviceRecordList", requestId, page_no, page_count);
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.data_time = data_time;
    }

    public Body body = new Body();
    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
