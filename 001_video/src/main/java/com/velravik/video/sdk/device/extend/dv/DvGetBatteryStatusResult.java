/*
 * Holds a battery status reply in body, and its getters hand back those fields unchanged.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取电池状态返回
 * 
 *
 */

public class DvGetBatteryStatusResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public int battery_type;
		public int capacity_percent;
		public int use_time;
		public int battery_capacity;
	}

	/**
	 * Throws IllegalArgumentException unless battery_type is 0 or 1; a body left at its default
	 * zero yields POWER.
	 */
	public BatteryType getBatteryType() {
		return BatteryType.getBatteryType(body.battery_type);
	}

	public int getCapacityPercent() {
		return body.capacity_percent;
	}

	public int getCanUseSecTime() {
		return body.use_time;
	}

	public int getTotalCapacity() {
		return body.battery_capacity;
	}
}
