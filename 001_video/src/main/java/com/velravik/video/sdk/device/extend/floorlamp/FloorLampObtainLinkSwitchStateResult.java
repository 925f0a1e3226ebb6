/*
 * Holds the reply that carries a lamp's link switch state code.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取智能落地灯联动开关状态
 * 
 * 
 */

public class FloorLampObtainLinkSwitchStateResult extends DeviceExtendJsonResult {

	public Body body = new Body();

	class Body {
		int switch_state;
	}

	/**
	 * A body left at its default 0 matches neither constant, so this throws
	 * IllegalArgumentException.
	 */
	public LinkSwitchState getLinkSwitchState() {
		return LinkSwitchState.getLinkSwitchState(body.switch_state);
	}

}
