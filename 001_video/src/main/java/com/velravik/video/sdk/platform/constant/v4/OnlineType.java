package com.velravik.video.sdk.platform.constant.v4;

public enum OnlineType {
    /** 未知 */
    UNKNOWN(0),
    /** 在线 */
    ONLINE(1),
    /** 不在线 */
    OFFLINE(2);

    private int num;

    OnlineType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
