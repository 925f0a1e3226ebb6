/*
 * Builds a BindServiceToDevice command that binds or unbinds a service, by its id, to one device
 * channel.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ActionState;

/**
 * @hide
 */
public class BindServiceToDeviceRequest extends BaseCloudRequest {
	public Body body = new Body();

	private class Body {
		/**
		 * 绑定或解绑
		 */
		public int action;
		/**
		 * 需要绑定的设备id
		 */
		public String device_id;
		/**
		 * 需要绑定的设备通道号
		 */
		public int chan_no;
		/**
		 * 服务ID
		 */
		public String id;
	}

	public BindServiceToDeviceRequest(int request_id, ActionState action, String deviceId, int channel, String serviceId) {
		super("BindServiceToDevice", request_id);
		// Stores the numeric form of the ActionState; a null action throws NullPointerException
		// here.
		body.action = action.getNum();
		body.device_id = deviceId;
		body.chan_no = channel;
		body.id = serviceId;
	}
}
