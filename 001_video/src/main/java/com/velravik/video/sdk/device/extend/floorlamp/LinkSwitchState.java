/*
 * Maps link switch states to integer codes, OPEN 1 and CLOSE 2, so unlike the dv enums, zero is
 * not a valid code.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

/**
 * 开关联动状态
 * 
 * 
 */

public enum LinkSwitchState {

	/**
	 * 开关联动打开
	 */
	OPEN(1),

	/**
	 * 开关联动关闭
	 */
	CLOSE(2);

	private int stateValue;

	private LinkSwitchState(int stateValue) {
		this.stateValue = stateValue;
	}

	public int getStateValue() {
		return stateValue;
	}

	/**
	 * Returns OPEN for 1 and CLOSE for 2; any other value, including 0, throws
	 * IllegalArgumentException.
	 */
	public static LinkSwitchState getLinkSwitchState(int stateValue) {

		if (OPEN.stateValue == stateValue) {
			return OPEN;
		} else if (CLOSE.stateValue == stateValue) {
			return CLOSE;
		} else {
			throw new IllegalArgumentException("Not support value");
		}
	}
}
