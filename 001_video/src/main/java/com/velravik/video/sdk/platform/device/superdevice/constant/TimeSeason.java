/*
 * Decodes season codes for time settings: 0 is NONE, 1 is SUMMER and 2 is WINTER, with getValue
 * for the reverse.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum TimeSeason {

    NONE(0), SUMMER(1), WINTER(2);

    private int value;

    private TimeSeason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A code outside 0 to 2 returns null rather than NONE.
     */
    public static TimeSeason getTimeSeason(int num) {
        if (num == NONE.value) return NONE;
        if (num == SUMMER.value) return SUMMER;
        if (num == WINTER.value) return WINTER;
        return null;
    }

}
