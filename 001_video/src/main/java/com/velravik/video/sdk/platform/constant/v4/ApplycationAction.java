/*
 * Two-way choice whose getValue number is 0 for REFUSE and 1 for AGREE.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ApplycationAction {
    REFUSE(0),
    AGREE(1);

    private int num;

    ApplycationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
