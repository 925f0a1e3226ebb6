/*
 * Maps payment result codes 0 and 1 to SUCCESS and FAILURE; the static getType returns null for
 * any other code.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum PayState {
    /**
     * 支付成功
     */
    SUCCESS(0),
    /**
     * 支付失败
     */
    FAILURE(1);
    private int num;

    PayState(int num) {
        this.num = num;
    }

    public static PayState getType(int num) {
        if (num == SUCCESS.num) {
            return SUCCESS;
        } else if (num == FAILURE.num) {
            return FAILURE;
        } else {
            return null;
        }
    }

    public int getNum() {
        return num;
    }
}
