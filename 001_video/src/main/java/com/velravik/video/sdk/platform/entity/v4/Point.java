/*
 * Mutable pair of public latitude and longitude doubles, both starting at 0.
 */
package com.velravik.video.sdk.platform.entity.v4;

/**
 * 经纬度坐标
 */
public class Point {
    public double latitude;
    public double longitude;
}
