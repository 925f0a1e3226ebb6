/*
 * Lists the kinds of client app that can log in, each paired with the app_type number that the
 * login sends.
 */
package com.velravik.video.comm.entity;

/**
 * The kind of client app logging in; its number is sent as app_type and kept in the Session.
 * The numbers are a plain sequence: nothing in the SDK fixes them.
 */
public enum AppType {
    ANDROID_PHONE(1),
    ANDROID_PAD(2);

    private final int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
