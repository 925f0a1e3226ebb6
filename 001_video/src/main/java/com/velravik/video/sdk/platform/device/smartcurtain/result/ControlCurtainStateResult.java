/*
 * Wraps the outcome of a curtain track control command: a CmdResult mapped from the raw code and,
 * when the reply carries enough ints, one CurtainTrack parsed by ObtainCurtainStateResult.toTrack.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

import java.util.List;

/**
 * Result of a curtain track control. Built with only a request id (bad parameters), both getters
 * return null.
 */
public class ControlCurtainStateResult extends PlatformResult {

    private CmdResult mCmdResult;

    private CurtainTrack mCurtainTrack;

    public ControlCurtainStateResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlCurtainState;
    }

    /**
     * The int arguments are read in request order: track number, state code, value.
     */
    public ControlCurtainStateResult(int requestId, int cmdResult, List<Integer> intArgs) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(cmdResult);
        // With fewer than three ints the track stays null, and ints after the third are ignored;
        // for example, [2, s, 40, 9] gives track 2 with value 40.
        if (intArgs != null && intArgs.size() >= 3) {
            mCurtainTrack = ObtainCurtainStateResult.toTrack(intArgs, 0);
        }
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public CurtainTrack getCurtainTrack() {
        return mCurtainTrack;
    }
}
