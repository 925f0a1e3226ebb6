/*
 * Immutable pair of a device id and a channel number; both come from the constructor and have only
 * getters.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * 设备通道
 */
public class DeviceChannel {
    private String deviceId;
    private int channel;

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }
}
