/*
 * Builds a GetSdStatus command. The constructor sets the inherited request id and command name,
 * and puts the device id and channel number in body.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取SD卡状态请求
 * 
 *
 */

public class DvGetSdStatusRequest extends DeviceExtendJsonRequest {

	private Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
	}

	public DvGetSdStatusRequest(int requestId, String deviceId, int chanNo) {
		
		request_id = requestId;
		cmd = "GetSdStatus";

		body.device_id = deviceId;
		body.chan_no = chanNo;
	}
}
