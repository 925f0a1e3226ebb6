/*
 * Maps battery type codes to constants, POWER for 0 and BATTREY for 1; getBatteryType reverses
 * this and throws IllegalArgumentException for any other code.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 电池类型
 * 
 *
 */

public enum BatteryType {

	POWER(0), BATTREY(1);

	private int typeValue;

	private BatteryType(int type) {
		typeValue = type;
	}

	public int getType() {
		return typeValue;
	}

	public static BatteryType getBatteryType(int type) {
		if (POWER.typeValue == type) {
			return POWER;
		} else if (BATTREY.typeValue == type) {
			return BATTREY;
		} else {
			throw new IllegalArgumentException("Not support type value");
		}
	}
}
