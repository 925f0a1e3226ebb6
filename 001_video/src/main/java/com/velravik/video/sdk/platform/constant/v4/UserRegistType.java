/*
 * Registration account kinds with integer codes: PHONE is 2 and EMAIL is 1.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum UserRegistType {

    /**
     * 手机
     */
    PHONE(2),
    /**
     * 邮箱
     */
    EMAIL(1);

    private int num;

    UserRegistType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Finds the kind for a code; any number other than 1 or 2 returns null.
     */
    public static UserRegistType getType(int num) {
        if (PHONE.num == num) {
            return PHONE;
        } else if (EMAIL.num == num) {
            return EMAIL;
        }
        return null;
    }

}
