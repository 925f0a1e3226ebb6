/*
 * Holds one service record tied to a device: the device id, the service type with its string
 * argument, the current state and an expiry time. Each value is stored and returned through plain
 * accessors with no checks. It is Serializable and its fields are protected, so subclasses can
 * fill them directly.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;

import java.io.Serializable;

public class DeviceService implements Serializable {
    protected String deviceId;
    protected DeviceServiceType serviceType;
    protected String serviceArg;
    protected DeviceServiceState serviceState;
    /**
     * Stays 0 until setExpireTime is called, and nothing in this class compares it with a clock.
     */
    protected long expireTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(DeviceServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceArg() {
        return serviceArg;
    }

    public void setServiceArg(String serviceArg) {
        this.serviceArg = serviceArg;
    }

    public DeviceServiceState getServiceState() {
        return serviceState;
    }

    public void setServiceState(DeviceServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
