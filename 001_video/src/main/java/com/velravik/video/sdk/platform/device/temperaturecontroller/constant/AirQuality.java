/*
 * Air quality grades coded from 1 for EXCELLENT to 4 for WORSE; getQuality returns the code.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum AirQuality {

    EXCELLENT(1), GOOD(2), MIDDLE(3), WORSE(4);

    private int quality;

    private AirQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Returns null for codes outside 1 to 4, for example 0.
     */
    public static AirQuality getAirQuality(int num) {
        if (num == EXCELLENT.quality) return EXCELLENT;
        if (num == GOOD.quality) return GOOD;
        if (num == MIDDLE.quality) return MIDDLE;
        if (num == WORSE.quality) return WORSE;
        return null;
    }

}
