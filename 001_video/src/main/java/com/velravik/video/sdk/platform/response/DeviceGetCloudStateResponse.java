/*
 * Holds the cloud service state of one channel of one device.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceGetCloudStateResponse {

	public String device_id;
	public int chan_no;
	public int state;

}
