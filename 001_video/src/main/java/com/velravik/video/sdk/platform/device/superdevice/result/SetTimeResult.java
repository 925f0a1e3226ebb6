/*
 * Carries the reply to a set-time request: the request ID, the setTime command tag, the decoded
 * outcome and the reported second time. The three-argument constructor first runs the one-argument
 * form.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * @Description: 设置时间结果
 */
public class SetTimeResult extends PlatformResult {

    private CmdResult mCmdResult;
    /**
     * Stays null when only the request ID is given.
     */
    private Integer mCureentSecondTime = null;

    public SetTimeResult(int requestId) {
        super();
        this.requestId = requestId;
        reqCmd = PlatformCmd.setTime;
    }

    public SetTimeResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        // An outcome code other than 0 or 1 leaves this null.
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        mCureentSecondTime = currentState;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Integer getCurrentSecondTime() {
        return mCureentSecondTime;
    }
}
