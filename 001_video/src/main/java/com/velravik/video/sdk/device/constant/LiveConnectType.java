/*
 * Live stream connection choice, encoded as 0 or 1. getLiveConnectType returns null for unknown
 * values, and a switch on that null result would throw NullPointerException.
 */
package com.velravik.video.sdk.device.constant;

public enum LiveConnectType {

    DANA_CONNECTION(0),
    RTMP(1);

    private int num;

    private LiveConnectType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static LiveConnectType getLiveConnectType(int num){
        if (DANA_CONNECTION.num == num)
            return DANA_CONNECTION;
        else if (RTMP.num == num)
            return RTMP;
        else
            return null;
    }

}
