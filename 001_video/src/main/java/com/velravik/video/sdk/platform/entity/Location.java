/*
 * Immutable pair of coordinates with no getters, so toString is the only way to read them.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * 经纬度; toString() gives the "latitude,longitude" text sent as location.
 */
public class Location {
    private double latitude;
    private double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Uses Java's default text for a double; for example, 1.5 and 2.25 give "1.5,2.25".
        return latitude + "," + longitude;
    }
}
