/*
 * Describes one member of a family group: account id and names, phone area code, remark,
 * confirmation and status flags, how the member joined, and when.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListMemberResponse {
	public String uid;
	public String user_name;//账号用户名称
	public String phone_code;//电话区号
	public String like_name;//like name
	public String remark;//亲情账号成员备注
	public int is_confirm;
	public int status;
	public int src_req;//成员创建渠道 1:新建亲情账号群组时，代表群主;2:通过加入群组接受邀请;3:通过用户添加添加亲情账号;4自定义
	public int create_time;
}
