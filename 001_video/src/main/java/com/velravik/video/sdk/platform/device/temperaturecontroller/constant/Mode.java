/*
 * Operating modes coded 1 to 5: REFRIGETATION, HEATING, DEHUMIDIFIERS, BLAST and AUTO.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum Mode {

    REFRIGETATION(1), HEATING(2), DEHUMIDIFIERS(3), BLAST(4), AUTO(5);

    private int value;

    private Mode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Tests the codes in order, so 4 returns BLAST, while 0 or 6 return null.
     */
    public static Mode getMode(int num) {
        if (num == REFRIGETATION.value) return REFRIGETATION;
        if (num == HEATING.value) return HEATING;
        if (num == DEHUMIDIFIERS.value) return DEHUMIDIFIERS;
        if (num == BLAST.value) return BLAST;
        if (num == AUTO.value) return AUTO;
        return null;
    }

}
