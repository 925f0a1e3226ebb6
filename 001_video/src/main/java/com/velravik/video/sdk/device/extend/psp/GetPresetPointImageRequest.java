/*
 * Builds a GetPspImage request; the constructor fills both fields of the nested Body, so Gson
 * writes them under "body" as ch_no and psp_id beside request_id and cmd.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Asks for the image stored with preset point pspId.
 */
public class GetPresetPointImageRequest extends DeviceExtendJsonRequest {
    class Body {
        int ch_no;
        int psp_id;
    }

    private Body body = new Body();

    public GetPresetPointImageRequest(int request_id, int channel, int pspId) {
        this.request_id = request_id;
        this.cmd = "GetPspImage";
        this.body.ch_no = channel;
        this.body.psp_id = pspId;
    }
}
