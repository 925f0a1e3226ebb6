/*
 * Reports whether a sensor under a center device is already added, along with its owner and state.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 检验是否已添加
 * 
 */
public class SensorCheckIsAddedRespones {
	public String device_id;
	public String center_device_id;
	public String owner_name;
	public int state;
	public int is_added;//(0-未添加, 1-已添加)
}
