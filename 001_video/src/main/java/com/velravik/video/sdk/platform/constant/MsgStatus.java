/*
 * Converts between statuses and their numbers: getNum gives 0 to 2, and getMsgStatus maps a number
 * back.
 */
package com.velravik.video.sdk.platform.constant;

public enum MsgStatus {
    /** 未处理 */
    UNHANDLED(0),
    /** 已接受 */
    ACCEPTED(1),
    /** 已拒绝 */
    REFUSED(2);

    private int num;

    MsgStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any number not listed returns null.
     */
    public static MsgStatus getMsgStatus(int num) {
        // Scans all three values on each call; a number such as 3 returns null, so callers must
        // check for it.
        for (MsgStatus t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return null;
    }
}
