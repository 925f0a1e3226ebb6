/*
 * Holds the outcome of the controlLockMode command: the request id and command tag, plus the
 * command result and the lock mode the device reports afterwards, both converted from raw integer
 * codes.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;

/**
 * 锁定模式设置执行操作的结果，获得的变量为：
 * 命令设置的结果 {@link #getCmdResult()}
 * 设置后当前锁定模式 {@link #getCurrentLockMode()}
 * 
 */
public class ControlLockModeResult extends PlatformResult {
	private CmdResult mCmdResult;
	private LockMode mCureentLockMode = null;

	/**
	 * With only this constructor, getCmdResult and getCurrentLockMode both return null.
	 */
	public ControlLockModeResult(int requestID) {
		this.requestId = requestID;
		this.reqCmd = PlatformCmd.controlLockMode;
	}
	
	public ControlLockModeResult(int requestId, int cmdResult, int currentState){
		this(requestId);
		mCmdResult = CmdResult.getCmdResult(cmdResult);
		// The raw state integer is mapped through LockMode.getLockMode, so callers only ever see
		// the enum form.
		mCureentLockMode = LockMode.getLockMode(currentState);
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}

	public LockMode getCurrentLockMode() {
		return mCureentLockMode;
	}
}
