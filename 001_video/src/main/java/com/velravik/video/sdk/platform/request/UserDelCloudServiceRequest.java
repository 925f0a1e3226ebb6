/*
 * Builds a UserDelCloudService request for one channel of a device, given by device id and channel
 * number.
 */
package com.velravik.video.sdk.platform.request;

public class UserDelCloudServiceRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public String device_id;
		public int chan_no;
	}
	
	public UserDelCloudServiceRequest(int seq, String deviceId,
			int chan_no) {
		super("UserDelCloudService", seq);
		
		body.device_id = deviceId;
		body.chan_no = chan_no;
	}
	
}
