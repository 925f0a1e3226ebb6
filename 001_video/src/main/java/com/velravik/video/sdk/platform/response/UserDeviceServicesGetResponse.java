/*
 * Describes one service a device has bought: its type, argument, value and expiry time.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询设备已购买的服务信息返回信息
 * 
 */
public class UserDeviceServicesGetResponse {

	public String device_id;
	public int service_type;// 服务类型
	public String service_arg;
	public int service_value;
	public long expire_time;// 服务到期时间(毫秒时间戳)
}
