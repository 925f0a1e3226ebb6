/*
 * Carries only the CmdResult mapped from the raw reply code, tagged with the request id and the
 * controlMotorInit command.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * Result of the curtain motor initialization.
 */
public class ControlMotorInitResult extends PlatformResult {

    private CmdResult mCmdResult;

    public ControlMotorInitResult(int requestId, int cmdResult) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlMotorInit;
        // The int code is converted once, here, and getCmdResult returns that mapped value.
        mCmdResult = CmdResult.getCmdResult(cmdResult);
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }
}
