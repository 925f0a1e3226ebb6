/*
 * Holds a record status reply whose code is read as a RecordStatus.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取录像状态返回
 * 
 *
 */

public class DvGetRecordStatusResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public int record_status;
	}

	/**
	 * Throws IllegalArgumentException unless record_status is 0 (IDEL) or 1 (RECORDING).
	 */
	public RecordStatus getRecordStatus() {
		return RecordStatus.getRecordStatus(body.record_status);
	}
}
