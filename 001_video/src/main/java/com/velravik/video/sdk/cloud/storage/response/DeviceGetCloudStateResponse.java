/*
 * Holds the cloud state value reported for one device channel.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class DeviceGetCloudStateResponse {

	public String device_id;
	public int chan_no;
	public int state;
}
