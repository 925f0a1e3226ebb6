/*
 * Maps recorder states to integer codes, IDEL 0 and RECORDING 1; getRecordStatus reverses this and
 * throws IllegalArgumentException for any other code.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 记录器状态
 * 
 * 
 */

public enum RecordStatus {

	IDEL(0), RECORDING(1);

	private int statusValue;

	private RecordStatus(int status) {
		statusValue = status;
	}

	public int getStatus() {
		return statusValue;
	}

	public static RecordStatus getRecordStatus(int status) {
		if (IDEL.statusValue == status) {
			return IDEL;
		} else if (RECORDING.statusValue == status) {
			return RECORDING;
		} else {
			throw new IllegalArgumentException("Not support status value");
		}
	}
}
