/*
 * Holds an SD card status reply; the getters return the total and free sizes from body as given,
 * with no unit conversion.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取SD卡状态返回
 * 
 *
 */

public class DvGetSdStatusResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	public class Body {
		public int total_size;
		public int free_size;
	}

	public int getTotalSize() {
		return body.total_size;
	}

	public int getFreeSize() {
		return body.free_size;
	}
}
