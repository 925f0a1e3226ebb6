/*
 * Sharing visibility levels, each with an integer code: 0 none, 1 public, 2 friends only.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  ShareType {
    /** 不分享 */
    NONE(0),
    /** 所有人可见 */
    PUBLIC(1),
    /** 仅朋友可见 */
    PRIVATE(2);

    private int num;
    ShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Turns a numeric code back into its level. Any value other than 0, 1 or 2 returns null.
     */
    public static ShareType getShareType(int num) {
        if (num == NONE.num) {
            return NONE;
        } else if (num == PUBLIC.num) {
            return PUBLIC;
        } else if (num == PRIVATE.num) {
            return PRIVATE;
        }
        return null;
    }
}
