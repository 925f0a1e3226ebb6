package com.velravik.video.sdk.platform.constant.v4;

public enum ExistState {
    NOT_EXIST(0),
    EXIST(1);

    private int num;

    ExistState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
