/*
 * Numbers device kinds, with 0 meaning all devices and 100 for NVR_DANA.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 设备类型 <br>
 */
public enum DeviceType {
    /**
     * 所有设备
     */
    ALL(0),
    /**
     * IPC
     */
    IPC(1),
    /**
     * DVR
     */
    DVR(2),
    /**
     * NVR
     */
    NVR(3),
    DVR_1(4),
    NVR_1(5),
    DVR_2(6),
    NVR_2(7),
    /**
     * DANA NVR
     */
    NVR_DANA(100);
    private int num;

    DeviceType(int num) {
        this.num = num;
    }

    /**
     * Checks codes 1 to 7 and 100. Every other value, including 0 itself, returns ALL rather than
     * null, so an unknown code cannot be told apart from 0.
     */
    public static DeviceType getDeviceType(int num) {
        if (num == IPC.num) {
            return IPC;
        } else if (num == DVR.num) {
            return DVR;
        } else if (num == NVR.num) {
            return NVR;
        } else if (num == DVR_1.num) {
            return DVR_1;
        } else if (num == NVR_1.num) {
            return NVR_1;
        } else if (num == DVR_2.num) {
            return DVR_2;
        } else if (num == NVR_2.num) {
            return NVR_2;
        } else if (num == NVR_DANA.num) {
            return NVR_DANA;
        } else {
            return ALL;
        }
    }

    public int getNum() {
        return num;
    }
}
