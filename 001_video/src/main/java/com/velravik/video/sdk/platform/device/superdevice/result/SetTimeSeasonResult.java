/*
 * Holds the reply to a set-time-season request. The three-argument constructor first runs the
 * one-argument one to record requestId and the setTimeSeason command. It then turns the raw
 * outcome and season codes into CmdResult and TimeSeason.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;

public class SetTimeSeasonResult extends PlatformResult {

    private CmdResult mCmdResult;
    private TimeSeason mCureentTimeSeason = null;

    public SetTimeSeasonResult(int requestId) {
        super();
        this.requestId = requestId;
        reqCmd = PlatformCmd.setTimeSeason;
    }

    public SetTimeSeasonResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        // currentState 1 becomes SUMMER; a code like 5 gives null, and the field is also null when
        // left unset.
        mCureentTimeSeason = TimeSeason.getTimeSeason(currentState);
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public TimeSeason getCurrentTimeSeason() {
        return mCureentTimeSeason;
    }
}
