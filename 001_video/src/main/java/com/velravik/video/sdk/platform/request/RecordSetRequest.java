/*
 * Builds a RecordSet request that sets a total number of days for one device, with the day count
 * passed through unchecked.
 */
package com.velravik.video.sdk.platform.request;

public class RecordSetRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public String device_id;
		public int total_days;
	}
	
	
	public RecordSetRequest(int seq, String deviceId, int total_days) {
		super("RecordSet", seq);
		
		body.device_id = deviceId;
		body.total_days = total_days;
	}
	
}
