package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceState {
    CLOSED(0),
    OPENED(1);

    private int num;

    DeviceServiceState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
