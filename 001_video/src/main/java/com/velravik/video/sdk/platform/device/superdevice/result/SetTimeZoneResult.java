/*
 * Wraps the answer to a set-time-zone request: the request ID, the setTimeZone command tag, the
 * decoded outcome and the time zone value the device reports.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * @Description: 设置时区结果
 */
public class SetTimeZoneResult extends PlatformResult {

    private CmdResult mCmdResult;
    /**
     * Kept as the raw integer, unlike the outcome, and null if only the request ID was supplied.
     */
    private Integer mCureentTimeZone = null;

    public SetTimeZoneResult(int requestId) {
        super();
        this.requestId = requestId;
        reqCmd = PlatformCmd.setTimeZone;
    }

    public SetTimeZoneResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        // Unknown outcome codes decode to null.
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        mCureentTimeZone = currentState;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Integer getCurrentTimeZone() {
        return mCureentTimeZone;
    }
}
