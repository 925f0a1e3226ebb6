/*
 * Fan running states coded 0 for NO_WORK and 1, 2 and 3 for low, middle and high speed,
 * convertible both ways.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum FanState {

    NO_WORK(0), LOW_SPEED(1), MIDDLE_SPEED(2), HIGH_SPEED(3);

    private int state;

    private FanState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Code 2 yields MIDDLE_SPEED; anything outside 0 to 3 yields null.
     */
    public static FanState getFanState(int num) {
        if (num == NO_WORK.state) return NO_WORK;
        if (num == LOW_SPEED.state) return LOW_SPEED;
        if (num == MIDDLE_SPEED.state) return MIDDLE_SPEED;
        if (num == HIGH_SPEED.state) return HIGH_SPEED;
        return null;
    }

}
