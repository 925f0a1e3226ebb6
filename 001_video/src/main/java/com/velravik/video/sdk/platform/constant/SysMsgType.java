/*
 * SYSTEM is 0 and SHARE is 1; geSysMsgType turns a number back into its constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum SysMsgType {
    /** 系统消息 */
    SYSTEM(0),
    /** 分享消息 */
    SHARE(1);

    private int num;

    SysMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any number not listed returns null.
     */
    public static SysMsgType geSysMsgType(int num) {
        // Scans both constants on each call; any other number, such as 2, returns null.
        for (SysMsgType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return null;
    }
}
