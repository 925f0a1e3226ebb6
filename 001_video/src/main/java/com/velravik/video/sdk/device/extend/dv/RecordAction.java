/*
 * Maps record actions to integer codes, CLOSE 0 and OPEN 1; getRecordAction reverses this and
 * throws IllegalArgumentException for any other code.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 录像动作标识
 * 
 *
 */

public enum RecordAction {

	CLOSE(0), OPEN(1);

	private int actionValue;

	private RecordAction(int action) {
		actionValue = action;
	}

	public int getAction() {
		return actionValue;
	}

	public static RecordAction getRecordAction(int action) {
		if (CLOSE.actionValue == action) {
			return CLOSE;
		} else if (OPEN.actionValue == action) {
			return OPEN;
		} else {
			throw new IllegalArgumentException("Not support record action value");
		}
	}
}
