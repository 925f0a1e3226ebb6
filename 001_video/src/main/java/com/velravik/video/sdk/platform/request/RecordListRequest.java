/*
 * Builds a paged RecordList request for one channel of a device; the channel number goes to
 * chan_no and paging to the base class.
 */
package com.velravik.video.sdk.platform.request;

public class RecordListRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String device_id;
		public int chan_no;
	}
	
	public RecordListRequest(int seq, String deviceId, int channelNum, int page, int pageSize) {
		super("RecordList", seq, page, pageSize);
		
		body.device_id = deviceId;
		body.chan_no = channelNum;
		
	}
	
}
