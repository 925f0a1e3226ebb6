/*
 * Two-state wake/suspend action with integer codes 0 and 1, convertible both ways.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  SuspendAction {
    /**
     * 唤醒
     */
    UNSLEEP(0),
    /**
     * 挂起
     */
    SLEEP(1);

    private int num;

    SuspendAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Returns UNSLEEP for 0 and SLEEP for 1; any other number gives null.
     */
    public static SuspendAction getType(int num) {
        if (UNSLEEP.num == num) {
            return UNSLEEP;
        } else if (SLEEP.num == num) {
            return SLEEP;
        }
        return null;
    }



}
