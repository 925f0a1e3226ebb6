/*
 * System message kinds with integer codes, convertible from a number through getType.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum SysMsgType {
    /**
     * 取消分享
     */
    CANCEL_SHARE(100),
    /**
     * 添加分享
     */
    ADD_SHARE(101),
    /**
     * 长链接
     */
    HEIGHT(3);

    private int num;
    SysMsgType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Only 100 and 101 are matched. Every other number returns null, including 3, the code of
     * HEIGHT.
     */
    public static SysMsgType getType(int num) {
        if (CANCEL_SHARE.num == num) {
            return CANCEL_SHARE;
        } else if (ADD_SHARE.num == num) {
            return ADD_SHARE;
        }
        return null;
    }

}
