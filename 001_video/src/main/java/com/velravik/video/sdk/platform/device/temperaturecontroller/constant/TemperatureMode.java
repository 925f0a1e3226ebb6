/*
 * Temperature presets coded 1 for COMFORTABLE, 2 for ENERGY_SAVING, 3 for UNAVAILABLE, 4 for
 * OUTDOOR and 5 for CUSTOM.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum TemperatureMode {

    COMFORTABLE(1), ENERGY_SAVING(2), UNAVAILABLE(3), OUTDOOR(4), CUSTOM(5);

    private int mode;

    private TemperatureMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * For example, 5 returns CUSTOM, while 0 or anything above 5 returns null.
     */
    public static TemperatureMode getTemperatureMode(int num) {
        if (num == COMFORTABLE.mode) return COMFORTABLE;
        if (num == ENERGY_SAVING.mode) return ENERGY_SAVING;
        if (num == UNAVAILABLE.mode) return UNAVAILABLE;
        if (num == OUTDOOR.mode) return OUTDOOR;
        if (num == CUSTOM.mode) return CUSTOM;
        return null;
    }

}
