/*
 * Wind speed codes where 1 is HIGH and 3 is LOW, so larger codes do not mean faster; 4 is AUTO.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum WindSpeed {

    HIGH(1), MIDDLE(2), LOW(3), AUTO(4);

    private int value;

    private WindSpeed(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 1 to 4 return null.
     */
    public static WindSpeed getWindSpeed(int num) {
        if (num == HIGH.value) return HIGH;
        if (num == MIDDLE.value) return MIDDLE;
        if (num == LOW.value) return LOW;
        if (num == AUTO.value) return AUTO;
        return null;
    }

}
