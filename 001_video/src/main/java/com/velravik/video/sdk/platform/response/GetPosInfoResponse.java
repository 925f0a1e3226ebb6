/*
 * Gives a device's location, IP address and address text as strings.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询设备位置返回的信息
 * 
 */
public class GetPosInfoResponse {

	public String location;
	public String ipaddr;
	public String address;
}
