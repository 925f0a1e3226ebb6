/*
 * Maps signal types to integer codes, WIFI 0 and CELLULAR_DATA 1; getSignalType reverses this and
 * throws IllegalArgumentException for any other code.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 信号类型
 * 
 *
 */

public enum SignalType {

	WIFI(0), CELLULAR_DATA(1);

	private int typeValue;

	private SignalType(int type) {
		typeValue = type;
	}

	public int getType() {
		return typeValue;
	}

	public static SignalType getSignalType(int type) {
		if (WIFI.typeValue == type) {
			return WIFI;
		} else if (CELLULAR_DATA.typeValue == type) {
			return CELLULAR_DATA;
		} else {
			throw new IllegalArgumentException("Not support type value");
		}
	}
}
