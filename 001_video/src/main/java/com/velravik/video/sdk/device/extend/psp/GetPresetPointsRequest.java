/*
 * Builds a GetPsp request for one channel; Gson writes the channel as body.ch_no next to
 * request_id and cmd.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetPresetPointsRequest extends DeviceExtendJsonRequest {
    class Body {
        int ch_no;
    }

    private Body body = new Body();

    public GetPresetPointsRequest(int request_id, int channel) {
        this.request_id = request_id;
        this.cmd = "GetPsp";
        this.body.ch_no = channel;
    }
}
