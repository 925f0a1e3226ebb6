/*
 * Builds a record-info request for one device channel at a given time, tagging it with the command
 * name UserDeviceRecordInfo_v2 and the caller's request id.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class UserDeviceGetRecordInfoRequest extends BaseCloudRequest{

	public UserDeviceGetRecordInfoRequest(int requestId,String deviceId,int chan_no,long start_time) {
		super("UserDeviceRecordInfo_v2",requestId);
		body.device_id=deviceId;
		body.chan_no=chan_no;
		body.cur_time=start_time;
	}
	
    public Body body=new Body();
    
    private class Body{
    	public String device_id;
    	public int chan_no;
    	public long cur_time;
    }
}
