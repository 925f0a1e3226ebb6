/*
 * Names each API family the SDK can be initialized for, together with the number that goes on the
 * wire.
 */
package com.velravik.video.comm.entity;

/**
 * The API family the SDK was initialized for (Velravik.initialize). Its number is sent to the
 * platform (app_core, session_key) and to the push service; 0 there means "not initialized", so
 * the numbers start at 1.
 */
public enum ApiType {
    /**
     * A new family needs a number other than 0, which keeps its not-initialized meaning, and other
     * than 1, which is taken.
     */
    VIDEO(1);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
