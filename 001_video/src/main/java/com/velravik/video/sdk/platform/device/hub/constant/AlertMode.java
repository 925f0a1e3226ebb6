/*
 * Pairs UNDO_DEFENSE and DO_DEFENSE with the codes 0 and 1 and reads them back.
 */
package com.velravik.video.sdk.platform.device.hub.constant;

public enum AlertMode {
    UNDO_DEFENSE(0), DO_DEFENSE(1);

    private int mode;

    private AlertMode(int m) {
        mode = m;
    }

    public int getMode() {
        return mode;
    }

    // 获取返回时的模式
    public static AlertMode getAlertMode(int mode) {
        // Unknown codes fall back to UNDO_DEFENSE instead of null, so 5 reads as UNDO_DEFENSE.
        if (UNDO_DEFENSE.mode == mode) {
            return AlertMode.UNDO_DEFENSE;
        } else if (DO_DEFENSE.mode == mode) {
            return DO_DEFENSE;
        }
        return UNDO_DEFENSE;
    }

}
