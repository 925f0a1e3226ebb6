/*
 * Two-state switch whose numeric value is 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum Switch {
    CLOSE(0), OPEN(1);

    private int state;

    private Switch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Only 0 and 1 resolve; any other state returns null.
     */
    public static Switch getSwitch(int state) {
        if (state == CLOSE.state) return CLOSE;
        if (state == OPEN.state) return OPEN;
        return null;
    }
}
