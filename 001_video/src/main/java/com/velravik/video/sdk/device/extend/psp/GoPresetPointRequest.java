/*
 * Builds a CallPsp request; the constructor fills both body fields, so the JSON carries body.ch_no
 * and body.psp_id beside request_id and cmd.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Moves the channel to the preset point pspId.
 */
public class GoPresetPointRequest extends DeviceExtendJsonRequest {
    class Body {
        int ch_no;
        int psp_id;
    }

    private Body body = new Body();

    public GoPresetPointRequest(int request_id, int channel, int pspId) {
        this.request_id = request_id;
        this.cmd = "CallPsp";
        this.body.ch_no = channel;
        this.body.psp_id = pspId;
    }
}
