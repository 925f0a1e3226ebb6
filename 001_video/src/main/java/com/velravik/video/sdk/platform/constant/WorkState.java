/*
 * Device work state carrying a number; getNum gives 2 for OFFLINE, its only constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum WorkState {
    /** 离线 */
    OFFLINE(2);

    private int num;

    WorkState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
