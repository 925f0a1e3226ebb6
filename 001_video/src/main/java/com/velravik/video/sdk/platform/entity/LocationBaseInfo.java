/*
 * Serializable, mutable holder of the location text and an IP address string. The no-arg
 * constructor leaves both null until the setters fill them.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 位置基本信息: 经纬度文本和 IP 地址
 */
public class LocationBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String location;
    private String ipAddress;

    public LocationBaseInfo() {
    }

    public LocationBaseInfo(String location, String ipAddress) {
        this.location = location;
        this.ipAddress = ipAddress;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
