package com.velravik.video.sdk.platform.constant;

public enum ShareType {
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
}
