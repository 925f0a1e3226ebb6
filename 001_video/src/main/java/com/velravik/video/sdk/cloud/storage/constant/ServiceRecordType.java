/*
 * Record modes of a service, coded 0, 1, 2 and 10.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 服务录像类型
 * 无状态 = 0，
 * 持续录像 = 1，
 * 报警录像 = 2，
 * 门铃录像 = 10
 */
public enum ServiceRecordType {
    /**
     * 无状态
     */
    STATELESS(0),
    /**
     * 持续录像
     */
    ALWAYS_RECORD(1),
    /**
     * 报警录像
     */
    ALERT_RECORD(2),
    /**
     * 门铃录像
     */
    DOORBELL_RECORD(10);
    private int num;

    ServiceRecordType(int num) {
        this.num = num;
    }

    /**
     * The codes are not contiguous: 3 to 9 and every value outside the set return null. The checks
     * run in a different order from the declarations, but each code matches at most one constant.
     */
    public static ServiceRecordType getType(int num) {
        if (num == STATELESS.num) {
            return STATELESS;
        } else if (num == ALERT_RECORD.num) {
            return ALERT_RECORD;
        } else if (num == DOORBELL_RECORD.num) {
            return DOORBELL_RECORD;
        } else if (num == ALWAYS_RECORD.num) {
            return ALWAYS_RECORD;
        } else {
            return null;
        }
    }

    public int getNum() {
        return num;
    }
}
