/*
 * getValue returns 0 for GPS and 1 for NETWORK.
 */
package com.velravik.video.sdk.platform.constant;

public enum LocationType {
    GPS(0),
    NETWORK(1);

    private int num;

    LocationType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
