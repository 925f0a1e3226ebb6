package com.velravik.video.sdk.platform.device.smartcurtain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.device.IotTestBase;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlMotorInitResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.stubs.IotStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartCurtainTest extends IotTestBase {

    private SmartCurtain curtain(String id, SupportControlCmd... cmds) {
        iot.addDevice(id, "60612", null).cmds(cmds);
        SmartCurtain curtain = new SmartCurtain();
        curtain.setDeviceId(id);
        return curtain;
    }

    @Test
    public void initsMotorAndMovesATrack() {
        SmartCurtain curtain = curtain("cur-1", SupportControlCmd.CONTROL_MOTOR_INIT,
                SupportControlCmd.OBTAIN_CURTAIN_STATE, SupportControlCmd.CONTROL_CURTAIN_STATE);
        Calls init = new Calls();
        assertTrue(curtain.ControlMotorInit(1, init));
        assertTrue(init.succeeded());
        assertEquals(CmdResult.SUCCESS, ((ControlMotorInitResult) init.result).getCmdResult());
        assertEquals(1, iot.devices.get("cur-1").motorInits);

        Calls move = new Calls();
        // Arguments are request id 2, track 2, state OPEN and value 60.
        assertTrue(curtain.controlCurtainState(2, 2, CurtainTrack.TrackState.OPEN, 60, move));
        assertTrue(move.succeeded());
        CurtainTrack moved = ((ControlCurtainStateResult) move.result).getCurtainTrack();
        assertEquals(2, moved.getTrackNo());
        assertEquals(60, moved.getTrackStateValue());

        Calls read = new Calls();
        curtain.obtainCurtainState(3, read);
        assertTrue(read.succeeded());
        // The first reported track is track 2, the one moved above, still OPEN at 60.
        CurtainTrack track = ((ObtainCurtainStateResult) read.result).getCurtainTracks().get(0);
        assertEquals(2, track.getTrackNo());
        assertEquals(CurtainTrack.TrackState.OPEN, track.getTrackState());
        assertEquals(60, track.getTrackStateValue());
    }

    /** a platform error code reaches onCommandExecFailure, with the request's id */
    @Test
    public void platformErrorCodeReachesTheCaller() {
        // Only OBTAIN_CURTAIN_STATE is supported, so motor init must fail.
        SmartCurtain curtain = curtain("cur-2", SupportControlCmd.OBTAIN_CURTAIN_STATE);
        Calls init = new Calls();
        curtain.ControlMotorInit(7, init);
        assertEquals(IotStandIn.CODE_CMD_NOT_SUPPORTED, init.failureCode());
        // On failure the result is an IotRunCmdResult, not a ControlMotorInitResult, and it keeps
        // request id 7.
        assertTrue(init.result instanceof IotRunCmdResult);
        assertEquals(7, init.result.getRequestId());
    }
}
