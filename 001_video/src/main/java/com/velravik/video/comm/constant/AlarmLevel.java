/*
 * Enumerates the alarm levels of device messages and converts between the enum and the alarm_level
 * number: getNum gives the number, and getAlarmLevel looks a number up.
 */
package com.velravik.video.comm.constant;

/**
 * Alarm level of a device message (alarm_level). The numbers are a plain sequence: nothing in
 * the SDK fixes them.
 */
public enum AlarmLevel {
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns null for an unknown level.
     */
    public static AlarmLevel getAlarmLevel(int num) {
        // Scans the three constants in order, so 2 gives MIDDLE, while 0 or 4 match nothing and
        // reach the null below.
        for (AlarmLevel level : values()) {
            if (level.num == num) {
                return level;
            }
        }
        return null;
    }
}
