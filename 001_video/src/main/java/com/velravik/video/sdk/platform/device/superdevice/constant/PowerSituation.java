/*
 * Maps power-source codes to constants: 1 for external power, 2 for battery and 3 for solar
 * energy; getValue gives the code back.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum PowerSituation {

    EXTERNAL_POWER(1), BATTERY(2), SOLAR_ENERGY(3);

    private int value;

    private PowerSituation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks each constant in turn; a code like 4 matches none and returns null.
     */
    public static PowerSituation getPowerSituation(int num) {
        if (num == EXTERNAL_POWER.value) return EXTERNAL_POWER;
        if (num == BATTERY.value) return BATTERY;
        if (num == SOLAR_ENERGY.value) return SOLAR_ENERGY;
        return null;
    }

}
