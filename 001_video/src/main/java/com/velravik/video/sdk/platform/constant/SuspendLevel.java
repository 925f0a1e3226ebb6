/*
 * getLevel returns 0 for UNSLEEP and 1 for SLEEP.
 */
package com.velravik.video.sdk.platform.constant;

public enum SuspendLevel {
    UNSLEEP(0),
    SLEEP(1);

    private int num;

    SuspendLevel(int num) {
        this.num = num;
    }

    public int getLevel() {
        return num;
    }
}
