/*
 * Carries the order created when a cloud service is bought: order and seller ids, the total fee,
 * and the remaining payment fields, such as partner, subject, details, notify and show URLs, as
 * strings.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 购买云服务返回信息
 * 
 */
public class DeviceOrderCloudAddResponse {
	public String seller_id;
	public String order_id;
	public double total_fee;
	public String partner;
	public String subject;
	public String details;
	public String notify_url;
	public String it_b_pay;
	
	public String exter_token;
	public String show_url;
}
