/*
 * Maps the usage flags 0 and 1 to UNUSED and USED, and back through getNum.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 是否被使用
 * 未使用 = 0，
 * 已使用 = 1
 */
public enum UseType {
    /**
     * 未使用
     */
    UNUSED(0),
    /**
     * 已使用
     */
    USED(1);
    private int num;

    UseType(int num) {
        this.num = num;
    }

    /**
     * Any other value returns null rather than a default constant.
     */
    public static UseType getType(int num) {
        if (num == UNUSED.num) {
            return UNUSED;
        } else if (num == USED.num) {
            return USED;
        } else {
            return null;
        }
    }

    public int getNum() {
        return num;
    }
}
