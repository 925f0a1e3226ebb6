/*
 * Screen visibility flag, 1 for DISPLAY and 0 for HIDE.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum ScreenDisplay {

    DISPLAY(1), HIDE(0);

    private int value;

    private ScreenDisplay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 1 and 0 resolve; other values give null.
     */
    public static ScreenDisplay getScreenDisplay(int num) {
        if (num == DISPLAY.value) return DISPLAY;
        if (num == HIDE.value) return HIDE;
        return null;
    }

}
