/*
 * Holds the outcome of the timeFunction command: the request id and command tag, plus the
 * converted command result and the timer value the device reports, read through getCurrentSecond.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 设置延时计时器执行操作的结果，获得的变量为：
 * 命令设置的结果 {@link #getCmdResult()}
 * 设置后当前计时时间 {@link #getCurrentSecond()}
 * 
 */
public class TimeFunctionResult extends PlatformResult {
	private CmdResult mCmdResult;
	private Integer mCureentSecond = null;
	
	/**
	 * Without the long constructor, getCmdResult and getCurrentSecond return null.
	 */
	public TimeFunctionResult(int requestID) {
		this.requestId = requestID;
		this.reqCmd = PlatformCmd.timeFunction;
	}
	
	public TimeFunctionResult(int requestId, int cmdResult, int currentState){
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdResult);
		// The int is boxed into an Integer, so the value is null only when the short constructor
		// was used.
		mCureentSecond = currentState;
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public Integer getCurrentSecond() {
		return mCureentSecond;
	}
}
