/*
 * Each constant carries a fixed int, and getValue is what SupportControlCmd compares with the
 * cmd_type number of a reply, so CONTROL matches 1 and OBTAIN matches 2.
 */
package com.velravik.video.sdk.platform.constant.v4;

/**
 * Type of a device command, as carried in cmd_type of GetDeviceCmd. The numbers are set by the
 * platform and not known here; CONTROL commands are run with IotRunCmd, OBTAIN ones are read
 * with GetDeviceReportData.
 */
public enum CmdType {
    CONTROL(1), OBTAIN(2);

    private int value;

    private CmdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
