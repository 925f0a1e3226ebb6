package com.velravik.video.sdk.platform.constant;

public enum FamilyConfirmType {
    /** 加入无需确认 */
    NO_NEED_CONFIRM(0),
    /** 加入需要确认 */
    NEED_CONFIRM(1);

    private int num;

    FamilyConfirmType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
