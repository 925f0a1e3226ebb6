/*
 * Maps numeric command outcome codes to SUCCESS (0) and FAIL (1), and back through getValue.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum CmdResult {

    SUCCESS(0), FAIL(1);

    private int value;

    private CmdResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes other than 0 and 1, for example 2, return null, so callers must handle a missing
     * result.
     */
    public static CmdResult getCmdResult(int num) {
        if (num == SUCCESS.value) return SUCCESS;
        if (num == FAIL.value) return FAIL;
        return null;
    }
}
