/*
 * Decodes work state codes: 0 is NOT_WORK, 1 is REFRIGERATION_STATE and 2 is HEATING_STATE.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum ModeWorkState {

    NOT_WORK(0), REFRIGERATION_STATE(1), HEATING_STATE(2);

    private int state;

    private ModeWorkState(int state) {
        this.state = state;
    }

    /**
     * Code 3, or any other value that matches none, returns null.
     */
    public static ModeWorkState getModeWorkState(int num) {
        if (num == NOT_WORK.state) return NOT_WORK;
        if (num == REFRIGERATION_STATE.state) return REFRIGERATION_STATE;
        if (num == HEATING_STATE.state) return HEATING_STATE;
        return null;
    }

}
