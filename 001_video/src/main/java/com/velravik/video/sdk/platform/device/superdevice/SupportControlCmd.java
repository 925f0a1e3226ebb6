/*
 * Maps each known command to its CmdType and cmd id string, and finds a command again from the
 * pair carried in a reply.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.CmdType;

/**
 * Device commands known to the SDK: the cmd_type and cmd_id pair of GetDeviceCmd. The cmd ids
 * are set by the platform; getCmd() is what goes into cmd_id of IotRunCmd and
 * GetDeviceReportData.
 */
public enum SupportControlCmd {
    CONTROL_ON_OFF(CmdType.CONTROL, "1"),
    CONTROL_SMARTSOCKET_DEFINITE_TIME(CmdType.CONTROL, "2"),
    OBTAIN_SWITCH_STATE(CmdType.OBTAIN, "3"),
    CONTROL_SWITCH_STATE(CmdType.CONTROL, "4"),
    CONTROL_MOTOR_INIT(CmdType.CONTROL, "5"),
    OBTAIN_CURTAIN_STATE(CmdType.OBTAIN, "6"),
    CONTROL_CURTAIN_STATE(CmdType.CONTROL, "7"),
    CONTROL_SMART_LIGHT_DEFINITE_TIME(CmdType.CONTROL, "8"),
    CONTROL_SMARTCURTAIN_DEFINITE_TIME(CmdType.CONTROL, "9"),
    CONTROL_TEMPERATURE_DEFINITE_TIME(CmdType.CONTROL, "10");

    private CmdType cmdType;

    private String cmd;

    private SupportControlCmd(CmdType cmdType, String cmd) {
        this.cmdType = cmdType;
        this.cmd = cmd;
    }

    /**
     * Returns the string the constant was declared with, for example "10" for
     * CONTROL_TEMPERATURE_DEFINITE_TIME.
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * Finds the command by type number and cmd id; null when none matches.
     */
    public static SupportControlCmd getSupportControlCmd(int cmdType, String cmd) {
        for (SupportControlCmd c : values()) {
            // Both parts must match, so id "1" with the OBTAIN type number finds nothing and the
            // method returns null. A null cmd never matches, since equals is called on the
            // constant's own id.
            if (c.cmdType.getValue() == cmdType && c.cmd.equals(cmd)) {
                return c;
            }
        }
        return null;
    }
}
