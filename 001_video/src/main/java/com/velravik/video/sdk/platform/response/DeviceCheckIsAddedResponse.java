/*
 * Reports whether a device is already added, who owns it, whether it is online and which network
 * setup modes it supports.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceCheckIsAddedResponse {

	public String device_id;
	public int is_added;
	public String owner_name;
	public String owner_like_name;
	public int online;
	public int[] sup_netset;
}
