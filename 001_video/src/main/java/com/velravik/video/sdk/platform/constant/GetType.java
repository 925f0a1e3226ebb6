/*
 * Numbers start at 1, not 0, so for every constant getNum is its ordinal plus one.
 */
package com.velravik.video.sdk.platform.constant;

public enum GetType {
    /** 手机注册绑定获取 */
    PHONE_BIND(1),
    /** UID方式获取 */
    UID(2),
    /** '我的设备'之外的方式获取 */
    OTHER(3),
    /** 亲情账号共享方式获取 */
    FAMILY_SHARE(4);

    private int num;

    GetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
