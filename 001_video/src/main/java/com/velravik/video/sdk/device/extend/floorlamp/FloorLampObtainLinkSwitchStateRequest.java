/*
 * Builds an ObtainFloorLampLinkSwitchState command. The constructor sets the inherited request id
 * and command name, and puts the device id and channel number in body.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取灯具、开关联动开关状态请求
 * 
 * 
 */

public class FloorLampObtainLinkSwitchStateRequest extends DeviceExtendJsonRequest {

	public Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
	}

	public FloorLampObtainLinkSwitchStateRequest(int requestId, String deviceId, int channelNo) {

		this.request_id = requestId;
		this.cmd = "ObtainFloorLampLinkSwitchState";

		body.device_id = deviceId;
		body.chan_no = channelNo;
	}
}
