/*
 * Holds a signal status reply: a signal type code plus two strength values, returned unchanged.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取信号强度返回
 *
 */

public class DvGetSignalStatusResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public int signal_type;
		public int high_quality_strength;
		public int cur_strength;
	}

	/**
	 * Throws IllegalArgumentException unless signal_type is 0 (WIFI) or 1 (CELLULAR_DATA).
	 */
	public SignalType getSignalType() {
		return SignalType.getSignalType(body.signal_type);
	}

	public int getHighQualityStrength() {
		return body.high_quality_strength;
	}

	public int getCurrentStrength() {
		return body.cur_strength;
	}
}
