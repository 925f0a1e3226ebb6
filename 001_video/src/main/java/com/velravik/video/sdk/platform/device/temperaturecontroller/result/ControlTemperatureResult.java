/*
 * Holds the outcome of the controlTemperature command: the request id and command tag, plus the
 * converted command result and the temperature the device reports after the change.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 强冷强热模式设置温度执行操作的结果，获得的变量为：
 * 命令设置的结果 {@link #getCmdResult()}
 * 设置后当前温度 {@link #getCurrentTemperature()}
 * 
 */
public class ControlTemperatureResult extends PlatformResult {

	private CmdResult mCmdResult;
	private Double mCureentTemperature = null;
	
	/**
	 * Leaves the result and the temperature null, so callers of the getters must check for null.
	 */
	public ControlTemperatureResult(int requestId){
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.controlTemperature;
	}
	
	public ControlTemperatureResult(int requestId, int cmdResult, double currentState){
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdResult);
		// The primitive double is boxed into the nullable Double field.
		mCureentTemperature = currentState;
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Double getCurrentTemperature() {
		return mCureentTemperature;
	}
}
