/*
 * Builds a HandleUserDeviceShare request naming a device, an action code and a message id, all
 * stored as given without null checks.
 */
package com.velravik.video.sdk.platform.request;

public class HandleUserDeviceShareRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public String device_id;
		public int action	;
		public String msg_id;
	}
	
	
	public HandleUserDeviceShareRequest(int seq, String deviceId, int action,
			String msgId) {
		super("HandleUserDeviceShare", seq);
		
		body.device_id = deviceId;
		body.action = action;
		body.msg_id = msgId;
	}
	
}
