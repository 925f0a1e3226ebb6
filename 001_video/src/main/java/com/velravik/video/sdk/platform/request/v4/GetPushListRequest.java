/*
 * Builds a GetPushList request for a device and an area between a start and an end time, with a
 * total number.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetPushListRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        String device_id;
        String area_guid;
        long start_time;
        long end_time;
        int total_num;
    }

    public GetPushListRequest(int request_id, String deviceId, String areaGuid, long startTime, long endTime, int totalNum) {
        super("GetPushList", request_id);
        // Appending an empty string turns a null id into the text "null" instead of leaving the
        // field null.
        body.device_id = deviceId+"";
        body.area_guid = areaGuid+"";
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }
}
