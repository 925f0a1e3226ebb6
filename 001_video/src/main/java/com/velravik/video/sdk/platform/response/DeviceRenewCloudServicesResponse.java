/*
 * Carries the price of renewing cloud services as a currency plus a double total, the same shape
 * as the other price replies.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 续费云服务返回信息
 * 
 */
public class DeviceRenewCloudServicesResponse {
	public String currency;
	public double total_fee;// 服务总价
}
