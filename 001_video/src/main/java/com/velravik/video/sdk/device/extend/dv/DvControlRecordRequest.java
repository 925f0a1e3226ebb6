/*
 * Builds a ControlRecord command that tells a device channel to switch recording on or off. The
 * constructor sets the inherited request id and command name, then fills body.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 控制记录器开关请求
 * 
 *
 */

public class DvControlRecordRequest extends DeviceExtendJsonRequest {

	private Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
		int record_action;
	}

	public DvControlRecordRequest(int requestId, String deviceId, int chanNo, RecordAction action) {

		request_id = requestId;
		cmd = "ControlRecord";

		body.device_id = deviceId;
		body.chan_no = chanNo;
		// Stores the action's integer code, 0 for CLOSE or 1 for OPEN; a null action throws
		// NullPointerException here.
		body.record_action = action.getAction();
	}
}
