/*
 * Sends commands to a curtain reached through a hub and wraps each platform reply in a
 * curtain-specific result. Each public method builds a PlatformResultHandler that converts a
 * success into ControlMotorInitResult, ObtainCurtainStateResult or ControlCurtainStateResult. Both
 * failure kinds pass unchanged to the caller's handler, which may be null. Commands go through
 * iotRunCmdV4 addressed by hub id and sub id, while the state query goes through
 * getDeviceReportDataV4 addressed by deviceId.
 */
package com.velravik.video.sdk.platform.device.smartcurtain;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlMotorInitResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:智能窗帘
 */
public class SmartCurtain extends HubDevice {

    private static final long serialVersionUID = 1L;

    public boolean ControlMotorInit(final int requestID, final PlatformResultHandler handler) {
        // The command result is carried into ControlMotorInitResult together with the request id.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                // Assumes the session answers this command with an IotRunCmdResult; another type
                // fails the cast.
                ControlMotorInitResult motorInitResult = new ControlMotorInitResult(requestID,
                        ((IotRunCmdResult) result).getCmdResult());
                if (handler != null) {
                    handler.onSuccess(motorInitResult);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(result, exception);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(result, platformCode);
                }

            }
        };
        // No int or byte arguments are sent, and the session's boolean is returned as is.
        return Session
                .getSession().iotRunCmdV4(requestID, getHubId(),
                        SupportControlCmd.CONTROL_MOTOR_INIT.getCmd(), getSubId(), null, null,
                        null, null, tempHandler);
    }

    /**
     * Description:获取窗帘状态
     * 
     * @param requestID
     * @param handler
     *            成功时返回 ObtainCurtainStateResult
     * @return
     */
    public boolean obtainCurtainState(final int requestID, final PlatformResultHandler handler) {
        PlatformResultHandler tempHandler = new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                // The reported integers are passed on raw, and ObtainCurtainStateResult is left to
                // read them.
                List<Integer> intList = ((GetDeviceReportDataResult) result).getIntDatas();
                ObtainCurtainStateResult curtainStateResult = new ObtainCurtainStateResult(
                        requestID, intList);
                if (handler != null) {
                    handler.onSuccess(curtainStateResult);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(result, exception);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(result, platformCode);
                }

            }
        };
        // Unlike the commands, this query targets deviceId rather than the hub and sub id, and the
        // method returns true whatever the session call returns.
        Session.getSession().getDeviceReportDataV4(requestID, deviceId,
                SupportControlCmd.OBTAIN_CURTAIN_STATE.getCmd(), tempHandler);
        return true;
    }

    /**
     * Description:控制路
     * 
     * @param requestID
     *            请求id
     * @param trackNo
     *            路号
     * @param trackState
     *            路状态
     * @param trackStateValue
     *            状态的值 0-100
     * @param handler
     *            当成功时，返回 ControlCurtainStateResult
     * @return
     *         false 表示参数错误
     * 
     */
    public boolean controlCurtainState(final int requestID, int trackNo,
            CurtainTrack.TrackState trackState, int trackStateValue, final PlatformResultHandler handler) {
        // The track number must be at least 0 and the value within 0 to 100. For example, a value
        // of 101 or a null state reports a ParameterException through onOtherFailure at once,
        // before any request, and returns false.
        if (trackNo < 0 || trackState == null || trackStateValue < 0 || trackStateValue > 100) {
            if (handler != null) {
                handler.onOtherFailure(new ControlCurtainStateResult(requestID),
                        new HttpClientException(
                                HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // Argument order is track number, state code, then value, so setting track 1 to CLOSE at
        // 50 sends [1, 2, 50].
        ArrayList<Integer> intArgs = new ArrayList<Integer>();
        intArgs.add(trackNo);
        intArgs.add(trackState.getState());
        intArgs.add(trackStateValue);
        // 临时的handler，转换其result对象，用户无感
        PlatformResultHandler tempHandler = new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                // The wrapped result carries the reply's int arguments along with the command
                // result.
                List<Integer> intList = ((IotRunCmdResult) result).getIntArgs();
                ControlCurtainStateResult curtainStateResult = new ControlCurtainStateResult(
                        requestID, ((IotRunCmdResult) result).getCmdResult(), intList);
                if (handler != null) {
                    handler.onSuccess(curtainStateResult);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null) {
                    handler.onOtherFailure(result, exception);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null) {
                    handler.onCommandExecFailure(result, platformCode);
                }

            }
        };
        // The method returns true once the command is handed over, regardless of the session's
        // boolean.
        Session.getSession().iotRunCmdV4(requestID, getHubId(),
                SupportControlCmd.CONTROL_CURTAIN_STATE.getCmd(), getSubId(), intArgs, null, null,
                null, tempHandler);
        return true;
    }
}
