/*
 * Temperature unit codes, 1 for CENTIGRADE and 2 for FAHRENHEIT.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum TemperatureUnit {
    CENTIGRADE(1), FAHRENHEIT(2);

    int type;

    TemperatureUnit(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * A type other than 1 or 2, such as 0, returns null, so no default unit is assumed.
     */
    public static TemperatureUnit getTemperatureUnit(int type) {
        if (type == CENTIGRADE.type) {
            return CENTIGRADE;
        } else if (type == FAHRENHEIT.type) {
            return FAHRENHEIT;
        }
        return null;
    }
}
