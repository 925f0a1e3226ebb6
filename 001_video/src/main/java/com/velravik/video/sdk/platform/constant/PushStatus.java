/*
 * getStatus returns 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.video.sdk.platform.constant;

public enum PushStatus {
    CLOSE(0),
    OPEN(1);

    private int num;

    PushStatus(int num) {
        this.num = num;
    }

    public int getStatus() {
        return num;
    }
}
