/*
 * Time units HOUR (1) and DAY (2) with integer codes.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  TimeUnit {
    /** 小时 */
    HOUR(1),
    /** 天 */
    DAY(2);

    private int value;
    TimeUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Instance method, so it must be called on a constant. The result does not depend on which
     * constant is used: 1 gives HOUR, 2 gives DAY, anything else null.
     */
    public TimeUnit getTimeUnit(int value) {
        if (HOUR.value == value) {
            return HOUR;
        } else if (DAY.value == value) {
            return DAY;
        }
        return null;
    }
}
