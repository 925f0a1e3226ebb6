package com.velravik.video.sdk.platform.constant;

public enum AddType {
    /** 未添加 */
    NOT_ADDED(0),
    /** 已被自己添加 */
    ADDED_BY_SELF(1),
    /** 已被他人添加 */
    ADDED_BY_OTHER(2);

    private int num;

    AddType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
