/*
 * Describes one family group the user belongs to: its id, name and confirmation flag, its
 * creator's uid, user name, phone code and like name, and its creation time.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListResponse {
	
	/**
	 *所属亲情账号标识 
	 */
	public int family_id;
	
	/**
	 * 亲情账号名称
	 */
	public String name;
	
	/**
	 * 是否已经确认亲情账号
	 */
	public int is_confirm;
	
	/**
	 * 亲情账号创建者
	 */
	public String creater_uid;
	public String creater_user_name;
	public String creater_phone_code;
	public String creater_like_name;
	
	/**
	 * 创建亲情账号时间
	 */
	public int create_time;
}
