/*
 * Zoom in and out commands coded 113 and 114. getZoom decodes an int and returns null for any
 * other value, such as 0.
 */
package com.velravik.video.sdk.device.constant;

public enum Zoom {
    IN(113), OUT(114);

    private int value;

    private Zoom(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    public static Zoom getZoom(int value) {
        if(value == IN.value)
            return IN;
        else if(value == OUT.value)
            return OUT;
        else
            return null;
    }
}
