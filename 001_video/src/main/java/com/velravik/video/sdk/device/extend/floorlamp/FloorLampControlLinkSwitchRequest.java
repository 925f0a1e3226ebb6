/*
 * Builds a ControlFloorLampLinkSwitch command that turns a channel's lamp and switch linkage on or
 * off. The constructor sets the request id and command name, then fills body.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 控制灯具、开关联动请求
 * 
 * 
 */

public class FloorLampControlLinkSwitchRequest extends DeviceExtendJsonRequest {

	public Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
		int switch_state;
	}

	public FloorLampControlLinkSwitchRequest(int requestId, String deviceId, int channelNo, LinkSwitchState state) {

		this.request_id = requestId;
		this.cmd = "ControlFloorLampLinkSwitch";

		body.device_id = deviceId;
		body.chan_no = channelNo;
		// Stores the state's code, 1 for OPEN and 2 for CLOSE; a null state throws
		// NullPointerException.
		body.switch_state = state.getStateValue();
	}
}
