/*
 * Focus on and off commands carried as codes 11 and 12. getFocus converts a code back and yields
 * null for anything else, such as 0.
 */
package com.velravik.video.sdk.device.constant;

public enum Focus {

    ON(11),
    OFF(12);

    private int value;

    private Focus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Focus getFocus(int value) {
        if(value == ON.value)
            return ON;
        else if(value == OFF.value)
            return OFF;
        else
            return null;
    }
}
