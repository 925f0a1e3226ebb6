/*
 * Maps cloud record codes 1 and 2 to PLAN_RECORD and ALERT_RECORD.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 云录像类型
 * <p>
 * 计划录像 = 1，
 * 报警录像 = 2
 */
public enum RecordType {
    /**
     * 计划录像
     */
    PLAN_RECORD(1),
    /**
     * 报警录像
     */
    ALERT_RECORD(2);
    private int num;

    RecordType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Zero and every other code return null; getValue gives a constant's code back.
     */
    public static RecordType getType(int num) {
        if (PLAN_RECORD.num == num) {
            return PLAN_RECORD;
        } else if (ALERT_RECORD.num == num) {
            return ALERT_RECORD;
        } else {
            return null;
        }
    }
}
