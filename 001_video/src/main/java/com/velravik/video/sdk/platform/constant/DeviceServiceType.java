package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceType {
    CLOUD_STORAGE(1);

    private int num;

    DeviceServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
