/*
 * Recording kind, coded 1 for PLAN and 2 for ALARM. getRecordType converts an int back to its
 * constant and returns null for anything else.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordType {
    PLAN(1),
    ALARM(2);

    private int num;

    private RecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RecordType getRecordType(int num) {
        if (num == PLAN.num)
            return PLAN;
        else if (num == ALARM.num)
            return ALARM;
        else
            return null;
    }
}
