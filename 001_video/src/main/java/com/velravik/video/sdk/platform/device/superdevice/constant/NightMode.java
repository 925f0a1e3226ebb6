/*
 * Translates night mode codes, 1 for OPEN and 0 for CLOSE, to constants and back.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum NightMode {

    OPEN(1), CLOSE(0);

    private int mode;

    NightMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Codes that match neither, such as 2, give null.
     */
    public static NightMode getNightMode(int num) {
        if (OPEN.mode == num) return OPEN;
        if (CLOSE.mode == num) return CLOSE;
        return null;
    }

}
