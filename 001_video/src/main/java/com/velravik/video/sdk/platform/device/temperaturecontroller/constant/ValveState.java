/*
 * Valve capability codes: 0 is NONE, 1 is refrigeration only, 2 is heating only and 3 is BOTH.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum ValveState {

    NONE(0), ONLY_REFRIGERATION(1), ONLY_HEATING(2), BOTH(3);

    private int state;

    private ValveState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns null for codes outside 0 to 3.
     */
    public static ValveState getValveState(int num) {
        if (num == NONE.state) return NONE;
        if (num == ONLY_REFRIGERATION.state) return ONLY_REFRIGERATION;
        if (num == ONLY_HEATING.state) return ONLY_HEATING;
        if (num == BOTH.state) return BOTH;
        return null;
    }

}
