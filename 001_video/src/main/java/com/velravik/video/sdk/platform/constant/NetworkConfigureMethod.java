package com.velravik.video.sdk.platform.constant;

/**
 * sup_netset 中的配网方式 0/1/2
 */
public enum NetworkConfigureMethod {
    AIRLINK(0),
    AP(1),
    WIRED(2);

    private int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
