package com.velravik.video.sdk.platform.constant.v4;

public enum AddState {
    /** 未添加 */
    NOT_ADDED(0),
    /** 已添加 */
    ADDED(1);

    private int num;

    AddState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
