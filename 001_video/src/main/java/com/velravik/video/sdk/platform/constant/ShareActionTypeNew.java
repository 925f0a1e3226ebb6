/*
 * ADD_SHARE is 0 and CANCEL_SHARE is 1; getShareMsgType maps a number back by scanning values().
 */
package com.velravik.video.sdk.platform.constant;

public enum ShareActionTypeNew {
    ADD_SHARE(0),
    CANCEL_SHARE(1);

    private int num;

    ShareActionTypeNew(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any number not listed returns null.
     */
    public static ShareActionTypeNew getShareMsgType(int num) {
        // An unknown number, such as 2, returns null rather than throwing.
        for (ShareActionTypeNew t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return null;
    }
}
