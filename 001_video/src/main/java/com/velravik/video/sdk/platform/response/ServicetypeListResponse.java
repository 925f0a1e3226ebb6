/*
 * Pairs a service type id with its description.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 获取服务类型接口返回信息
 *
 */
public class ServicetypeListResponse {
	public int type_id;
	public String type_desc;
}
