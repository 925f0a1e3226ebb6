/*
 * Builds a SetPspDef request naming the channel and the preset; as in the other preset requests,
 * the two ids go inside body as ch_no and psp_id.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Makes pspId the channel's default (defense) preset point.
 */
public class SetDefensePresetPointRequest extends DeviceExtendJsonRequest {
    class Body {
        int ch_no;
        int psp_id;
    }

    private Body body = new Body();

    public SetDefensePresetPointRequest(int request_id, int channel, int pspId) {
        this.request_id = request_id;
        this.cmd = "SetPspDef";
        this.body.ch_no = channel;
        this.body.psp_id = pspId;
    }
}
