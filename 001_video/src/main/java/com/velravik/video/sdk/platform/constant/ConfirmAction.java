/*
 * Pairs each decision with its number through getNum: REJECT is 0 and PASS is 1.
 */
package com.velravik.video.sdk.platform.constant;

public enum ConfirmAction {
    /** 拒绝 */
    REJECT(0),
    /** 通过 */
    PASS(1);

    private int num;

    ConfirmAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
