/*
 * Holds the outcome of the controlAutoModeTemperature command. The short constructor sets the
 * request id and the command tag. The long one also stores the converted command result and the
 * upper and lower temperatures of the range after the change, which callers read back through the
 * getters.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 正常模式设置温度(设定温度范围)执行操作的结果，获得的变量为：
 * 命令设置的结果 {@link #getCmdResult()}
 * 设置后当前最高温度 {@link #getCurrentRefrigeraTemperature()}
 * 设置后当前最低温度 {@link #getCurrentHeatingTemperature()}
 * 
 */
public class ControlAutoModeTemperatureResult extends PlatformResult{

	private CmdResult mCmdResult;
	private Double mRefrigeraTemperature = null;
	private Double mHeatingTemperature = null;
	
	/**
	 * Only the request id and command tag are set, so getCmdResult and both temperature getters
	 * return null until the long constructor is used.
	 */
	public ControlAutoModeTemperatureResult(int requestID) {
		this.requestId = requestID;
		this.reqCmd = PlatformCmd.controlAutoModeTemperature;
	}
	
	public ControlAutoModeTemperatureResult(int requestId, int cmdResult, double currentHigh, double currentLow){
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdResult);
		// currentHigh goes into the refrigeration field and currentLow into the heating field, so
		// passing them in the wrong order swaps what the two getters report.
		mRefrigeraTemperature = currentHigh;
		mHeatingTemperature = currentLow;
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Double getCurrentRefrigeraTemperature() {
		return mRefrigeraTemperature;
	}

	public Double getCurrentHeatingTemperature() {
		return mHeatingTemperature;
	}
}
