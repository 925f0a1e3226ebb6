/*
 * Codes 0 to 4 name cloud recording triggers; getNum and the static getCloudRecordType convert
 * between codes and constants.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum CloudRecordType {
    /**
     * 计划录像
     */
    PLAN(0),
    ALARM_COVER(1),
    /**
     * 移动侦测触发录像
     */
    ALARM_MOTION(2),
    ALARM_UD_1(3),
    ALARM_UD_2(4);
    private int num;

    CloudRecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares the code with each constant in declaration order. For example, 2 returns
     * ALARM_MOTION, while a negative code or one above 4 returns null, which callers must handle.
     */
    public static CloudRecordType getCloudRecordType(int num) {
        if (num == PLAN.getNum()) {
            return PLAN;
        } else if (num == ALARM_COVER.getNum()) {
            return ALARM_COVER;
        } else if (num == ALARM_MOTION.getNum()) {
            return ALARM_MOTION;
        } else if (num == ALARM_UD_1.getNum()) {
            return ALARM_UD_1;
        } else if (num == ALARM_UD_2.getNum()) {
            return ALARM_UD_2;
        } else {
            return null;
        }
    }
}
