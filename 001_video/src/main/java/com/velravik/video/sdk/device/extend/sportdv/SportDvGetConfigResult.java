/*
 * Holds the settings of a config reply as raw integers in Body. Its getters turn them into the
 * level, microphone, resolution and quality enums, or into a volume number and a loop flag.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

public class SportDvGetConfigResult extends DeviceExtendJsonResult {
    /**
     * Starts as an all-zero Body, so until something assigns real values, every getter works from
     * code 0.
     */
    public class Body {
        public int impact_level;
        public int defog_level;
        public int microphone;
        public int volume;
        public int image_level;
        public int video_level;
        public int loop_record;
    }

    public Body body = new Body();

    public ImpactLevel getImpactLevel() {
        return ImpactLevel.getImpactLevel(this.body.impact_level);
    }

    public DefogLevel getDefogLevel() {
        return DefogLevel.getDefogLevel(this.body.defog_level);
    }

    public MicrophoneState getMicrophoneState() {
        return MicrophoneState.getMicrophoneState(this.body.microphone);
    }

    /**
     * Returned unchanged; no range is applied here.
     */
    public int getVolume() {
        return this.body.volume;
    }

    public ShotImageResolution getShotImageResolution() {
        return ShotImageResolution.getShotImageResolution(this.body.image_level);
    }

    /**
     * Looks up video_level through RecordQuality.getRecordQuality; image_level is likewise looked
     * up through ShotImageResolution.
     */
    public RecordQuality getRecordQuqQuality() {
        return RecordQuality.getRecordQuality(this.body.video_level);
    }

    /**
     * Only the value 1 means loop recording is on; 0, 2 or any other value gives false.
     */
    public boolean isLoopRecord() {
        return this.body.loop_record == 1 ? true : false;
    }
}
