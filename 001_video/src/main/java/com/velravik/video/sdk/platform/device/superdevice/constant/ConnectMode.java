/*
 * Converts between connection-type codes 1, 2 and 3 and the WIFI, ETHNET and MOBILE constants.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum ConnectMode {

    WIFI(1), ETHNET(2), MOBILE(3);

    int mode;

    ConnectMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns null for any code outside 1 to 3, for example 0.
     */
    public static ConnectMode getConnectMode(int num) {
        if (num == WIFI.mode) return WIFI;
        if (num == ETHNET.mode) return ETHNET;
        if (num == MOBILE.mode) return MOBILE;
        return null;
    }
}
