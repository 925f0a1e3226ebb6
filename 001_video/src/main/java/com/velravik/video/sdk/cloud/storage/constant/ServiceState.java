/*
 * Maps switch codes 0 and 1 to CLOSE and OPEN.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 服务开关状态
 * 关闭 = 0，
 * 开启 = 1
 */
public enum ServiceState {
    /**
     * 关闭
     */
    CLOSE(0),
    /**
     * 开启
     */
    OPEN(1);
    private int num;

    ServiceState(int num) {
        this.num = num;
    }

    /**
     * Other codes return null; the enum has no getter for its code.
     */
    public static ServiceState getType(int num) {
        if (num == OPEN.num) {
            return OPEN;
        } else if (num == CLOSE.num) {
            return CLOSE;
        } else {
            return null;
        }
    }
}
