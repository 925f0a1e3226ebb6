/*
 * Builds a paged UserOrderCloudList command for orders within a time range.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * @hide
 */
public class GetUserOrderCloudListRequest extends BaseCloudRequest {
    public Body body = new Body();

    private class Body {
        public int start_time;
        public int end_time;
    }

    public GetUserOrderCloudListRequest(int request_id, int page, int page_size, long startTime, long endTime) {
        super("UserOrderCloudList", request_id, page, page_size);
        // Millisecond times become whole seconds by integer division and an int cast; for example,
        // 1999 ms gives 1.
        body.start_time = (int) (startTime / 1000);
        body.end_time = (int) (endTime / 1000);
    }
}
