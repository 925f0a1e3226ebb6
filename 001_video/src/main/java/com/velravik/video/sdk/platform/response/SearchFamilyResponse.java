/*
 * Describes a family group found by search: its id, name, creator details and creation time.
 */
package com.velravik.video.sdk.platform.response;

public class SearchFamilyResponse {
	public int family_id;
	public String name;//亲情账号名称
	public String creater_user_name;//亲情账号创建者ID
	public String creater_phone_code;//亲情账号创建者号码
	public String creater_like_name;//亲情账号创建者like name
	public String creater_uid;
	public int create_time;//创建亲情账号时间
}
