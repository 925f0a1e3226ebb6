/*
 * Reports which settings the device supports. The integer fields act as flags, where any nonzero
 * value means supported. The string fields hold comma-separated codes, which are turned into
 * arrays of ShotImageResolution and RecordQuality.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

public class SportDvGetDveSpecificationResult extends DeviceExtendJsonResult {
    public class Body {
        public int impact_level;
        public int defog_level;
        public int microphone;
        public int volume;
        public String image_level;
        public String video_level;
    }

    public Body body = new Body();

    /**
     * The result depends only on whether the value is nonzero, so for example 1 and 3 both give
     * true; the three methods below use the same test.
     */
    public boolean isSupportImpactLevelSetting() {
        return this.body.impact_level != 0;
    }

    public boolean isSupportDefogLevelSetting() {
        return this.body.defog_level != 0;
    }

    public boolean isSupportMicSetting() {
        return this.body.microphone != 0;
    }

    public boolean isSupportVolumeSetting() {
        return this.body.volume != 0;
    }

    /**
     * Splits image_level on commas and converts each piece, so "0,2" gives two entries, for codes
     * 0 and 2. A null string throws NullPointerException. An empty string, or a piece with a space
     * such as " 2", makes Integer.valueOf throw NumberFormatException.
     */
    public ShotImageResolution[] getSupportShotImageResolutions() {
        String res = this.body.image_level;

        String[] resa = res.split(",");

        ShotImageResolution[] flags = new ShotImageResolution[resa.length];
        for (int i = 0; i < resa.length; i++) {
            ShotImageResolution sir = ShotImageResolution.getShotImageResolution(Integer.valueOf(resa[i]));
            flags[i] = sir;
        }
        return flags;
    }

    /**
     * Works in the same way as the method above, but on video_level, mapping each code through
     * RecordQuality.getRecordQuality in the same order.
     */
    public RecordQuality[] getSupportRecordQualitys() {
        String res = this.body.video_level;

        String[] resa = res.split(",");

        RecordQuality[] flags = new RecordQuality[resa.length];
        for (int i = 0; i < resa.length; i++) {
            RecordQuality rq = RecordQuality.getRecordQuality(Integer.valueOf(resa[i]));
            flags[i] = rq;
        }
        return flags;
    }
}
