/*
 * Holds the outcome of the setHighProtectTemperature command: the request id and command tag, plus
 * the converted command result and the upper protection temperature the device reports after the
 * change.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 设置上限温度模式执行操作的结果，获得的变量为：
 * 命令设置的结果 {@link #getCmdResult()}
 * 设置后当前上限温度 {@link #getCurrentHighProtectTemperature()}
 * 
 */
public class SetHighProtectTemperatureResult extends PlatformResult {
	private CmdResult mCmdResult;
	private Double mCureentHighProtectTemperature = null;
	
	/**
	 * Only the request id and command are set, so both getters return null here.
	 */
	public SetHighProtectTemperatureResult(int requestID) {
		this.requestId = requestID;
		this.reqCmd = PlatformCmd.setHighProtectTemperature;
	}
	
	public SetHighProtectTemperatureResult(int requestId, int cmdResult, double currentState){
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdResult);
		// The reported value is boxed into a Double and is non-null from here on.
		mCureentHighProtectTemperature = currentState;
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Double getCurrentHighProtectTemperature() {
		return mCureentHighProtectTemperature;
	}
}
