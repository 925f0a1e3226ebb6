/*
 * Immutable pairing of a device id and its WorkState. Neither field has a setter, so reporting a
 * changed state means building a new object.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

/**
 * 设备工作状态
 */
public class DeviceWorkState {
    private String deviceId;
    private WorkState workState;

    public DeviceWorkState(String deviceId, WorkState workState) {
        this.deviceId = deviceId;
        this.workState = workState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public WorkState getWorkState() {
        return workState;
    }
}
