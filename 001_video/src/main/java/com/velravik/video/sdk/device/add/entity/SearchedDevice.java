/*
 * Mutable holder that pairs a device found on the LAN with platform check and extra information
 * and a connection state. Each value is stored and read through plain accessors, with nothing
 * checked or derived. Every field stays null until its setter is called.
 */
package com.velravik.video.sdk.device.add.entity;

import com.velravik.video.sdk.device.add.constant.DeviceConnState;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;

/**
 * 搜索到的设备
 */
public class SearchedDevice {

    /**
     * These three fields are package-private, so code in the same package can read or write them
     * directly without going through the setters.
     */
    LanDevice lanDevice;
    /**
     * The field name matches its type name. In expressions inside this class, the name resolves to
     * the field. In declarations, such as the getter's return type, it resolves to the type.
     */
    DeviceOtherInfo DeviceOtherInfo;
    DeviceCheckInfo deviceCheckInfo;

    /**
     * Named like its type, the same way as DeviceOtherInfo, so `return DeviceConnState` reads this
     * field.
     */
    private DeviceConnState DeviceConnState;

    public DeviceConnState getDeviceConnState() {
        return DeviceConnState;
    }

    public void setDeviceConnState(DeviceConnState deviceConnState) {
        DeviceConnState = deviceConnState;
    }

    public LanDevice getLanDevice() {
        return lanDevice;
    }

    public void setLanDevice(LanDevice lanDevice) {
        this.lanDevice = lanDevice;
    }

    public DeviceOtherInfo getDeviceOtherInfo() {
        return DeviceOtherInfo;
    }

    public void setDeviceOtherInfo(DeviceOtherInfo deviceOtherInfo) {
        DeviceOtherInfo = deviceOtherInfo;
    }

    public DeviceCheckInfo getDeviceCheckInfo() {
        return deviceCheckInfo;
    }

    public void setDeviceCheckInfo(DeviceCheckInfo deviceCheckInfo) {
        this.deviceCheckInfo = deviceCheckInfo;
    }
}
