package com.velravik.video.sdk.platform.constant;

public enum CollectionType {
    /** 未收藏 */
    NOT_COLLECT(0),
    /** 已收藏 */
    COLLECT(1);

    private int num;

    CollectionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
