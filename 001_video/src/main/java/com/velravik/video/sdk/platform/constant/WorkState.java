package com.velravik.video.sdk.platform.constant;

public enum WorkState {
    /** 隐私模式(沉睡模式) */
    SLEEP(0),
    /** 正常工作 */
    NORMAL(1),
    /** 离线 */
    OFFLINE(2);

    private int num;

    WorkState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
