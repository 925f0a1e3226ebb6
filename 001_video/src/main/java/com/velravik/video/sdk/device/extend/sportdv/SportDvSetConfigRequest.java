/*
 * Builds the "ConfSet" command from typed settings, storing each enum's integer code, the volume
 * and the loop flag in its body. It mirrors the fields read by SportDvGetConfigResult.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

public class SportDvSetConfigRequest extends DeviceExtendJsonRequest {
    private class Body {
        private int impact_level;
        private int defog_level;
        private int microphone;
        private int volume;
        private int image_level;
        private int video_level;
        private int loop_record;
    }

    private Body body = new Body();

    /**
     * Every enum argument must be non-null, because calling getLevel, getState, getResolution or
     * getQuality on null throws NullPointerException. volume is stored without any range check,
     * and loop becomes 1 for true and 0 for false.
     */
    public SportDvSetConfigRequest(int request_id, ImpactLevel il, DefogLevel dl, MicrophoneState ms, int volume, ShotImageResolution sir, RecordQuality rq, boolean loop) {
        this.request_id = request_id;
        this.cmd = "ConfSet";

        this.body.impact_level = il.getLevel();
        this.body.defog_level = dl.getLevel();
        this.body.microphone = ms.getState();
        this.body.volume = volume;
        this.body.image_level = sir.getResolution();
        this.body.video_level = rq.getQuality();
        this.body.loop_record = loop ? 1 : 0;
    }
}
