/*
 * Names one device under a center device together with its state.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询中心下的设备信息
 * 
 */
public class SensorDeviceListResponse {

	public String device_id;
	public String center_device_id;
	public String device_name;
	public int state;
}
