/*
 * Builds a paged GetSysPushList request for one device, with page and pageSize handed to the base
 * class.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysPushListRequest extends BaseVideoRequest {


    public Body body = new Body();

    private class Body{
        public String device_id;
    }

    public GetSysPushListRequest(int seq, String deviceId, int page, int pageSize) {
        super("GetSysPushList", seq, page, pageSize);

        body.device_id = deviceId;
        // A null device id is sent as an empty string.
        if(deviceId == null){
            body.device_id = "";
        }
    }

}
