package com.velravik.video.sdk.device.add.constant;

/**
 * Connection state of a device found on the LAN (SearchedDevice).
 */
public enum DeviceConnState {
}
