/*
 * Carries the price of a purchasable cloud service as a currency plus a double total.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 查询用户可以购买的云服务价格和类型返回信息
 * 
 */
public class GetServicesPriceInfoResponse {
	public String currency;
	public double total_fee;// 服务总价
}
