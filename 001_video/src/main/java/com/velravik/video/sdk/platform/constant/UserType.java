/*
 * Numbers start at 1: EMAIL is 1 and PHONE is 2.
 */
package com.velravik.video.sdk.platform.constant;

public enum UserType {
    EMAIL(1),
    PHONE(2);

    private int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
