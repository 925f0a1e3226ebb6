package com.velravik.video.sdk.platform.constant;

public enum SwitchState {
    /** 全关 */
    ALL_OFF(0),
    /** 全开 */
    ALL_ON(1),
    /** 部分开 */
    PART_ON(2);

    private int num;

    SwitchState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
