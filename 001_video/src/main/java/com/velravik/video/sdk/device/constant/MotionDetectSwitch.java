/*
 * Motion detection switch with codes 0 and 1 and strict decoding.
 */
package com.velravik.video.sdk.device.constant;

public enum MotionDetectSwitch {

    CLOSE(0),
    OPEN(1);

    private int state;

    private MotionDetectSwitch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
    
    /**
     * Unlike the lookups that return null, any code other than 0 or 1 throws
     * IllegalArgumentException. A bad code from device data therefore surfaces as an exception at
     * this call.
     */
    public static MotionDetectSwitch getMotionDetectSwitch(int state) {
        if (CLOSE.state == state)
            return CLOSE;
        else if (OPEN.state ==state)
            return OPEN;
        else
            throw new IllegalArgumentException("MotionDetectSwitch: UnSupport argument");
    }
}
