package com.velravik.video.sdk.platform.constant;

public enum SensorIdLegitimacy {
    ILLEGAL(0),
    LEGAL(1);

    private int num;

    SensorIdLegitimacy(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
