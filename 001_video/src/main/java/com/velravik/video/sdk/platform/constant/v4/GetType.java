package com.velravik.video.sdk.platform.constant.v4;

public enum GetType {
    PHONE_BIND(1),
    UID(2),
    OTHER(3),
    FAMILY_SHARE(4);

    private int num;

    GetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
