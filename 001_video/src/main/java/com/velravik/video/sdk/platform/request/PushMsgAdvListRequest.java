/*
 * Builds a paged PushMsgAdvList request naming a device and a center device, with paging handed to
 * the base class.
 */
package com.velravik.video.sdk.platform.request;

public class PushMsgAdvListRequest extends BaseVideoRequest {

    public Body body = new Body();

    private class Body{
        public String device_id;
        public String center_device_id;
    }

    /**
     * The center device id comes before the device id here, the reverse of the body's field order.
     */
    public PushMsgAdvListRequest(int seq, String centerDeivceId, String deviceId, int page, int pageSize) {
        super("PushMsgAdvList", seq, page, pageSize);
        body.device_id = deviceId;
        body.center_device_id = centerDeivceId;
        // Null ids become empty strings.
        if(body.device_id == null){
            body.device_id = "";
        }
        if(body.center_device_id == null){
            body.center_device_id = "";
        }
    }
}
