/*
 * Pairs START and STOP with the codes 1 and 2 and looks them up by code.
 */
package com.velravik.video.sdk.platform.device.hub.constant;

/**
 * Description:设备配对状态
 */
public enum MakePairState {
    START(1), STOP(2);

    private int state;

    private MakePairState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static MakePairState getMakePairState(int state) {
        // Any other code, such as 0, returns null, so callers must check the result before use.
        if (state == START.state) {
            return START;
        } else if (state == STOP.state) {
            return STOP;
        }
        return null;
    }
}
