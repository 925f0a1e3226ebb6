/*
 * Builds the "SdListFile" query, which filters by type, a starting file name and a query type. The
 * paging fields sit beside the body, not inside it.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class SportDvGetSDRecordListRequest extends DeviceExtendJsonRequest {
    class Body {
        int type;
        String query_from_name;
        int query_type;
    }

    private Body body = new Body();
    private int page;
    private int page_size;

    /**
     * page always starts at 0. The body created by the field initializer is replaced here by a new
     * one before it is filled.
     */
    public SportDvGetSDRecordListRequest(int request_id, int type, String query_from_name, int query_type, int page_size) {
        this.request_id = request_id;
        this.cmd = "SdListFile";
        this.body = new Body();
        this.body.type = type;
        this.body.query_from_name = query_from_name;
        this.body.query_type = query_type;
        this.page = 0;
        this.page_size = page_size;
    }
}
