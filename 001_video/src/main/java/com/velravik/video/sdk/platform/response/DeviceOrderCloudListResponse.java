/*
 * Describes one cloud service order for a device channel: the service bought, its length, fee and
 * currency, how it was paid, its start and expiry times and its state.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 云服务查询返回信息
 * 
 */
public class DeviceOrderCloudListResponse {
	public String order_id;
	public String device_id;
	public int chan_no;
	public int service_id;
	public String service_name;
	public int time_len;
	public double total_fee;
	public String currency;
	public int payment_methods;
	public long start_time;
	public long expire_time;
	public int state;

}
