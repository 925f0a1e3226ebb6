/*
 * Gives one user's guid, name, like name, signature and photo URL.
 */
package com.velravik.video.sdk.platform.response;

public class UserInfosResponse {
	public String user_guid;// 用户guid
	public String user_name;// 用户名称
	public String like_name;// like-name
	public String sign_text;// 签名内容
	public String photo_url;// 头像url，使用之前需要自行拼接尺寸数据“width=w&height=h”
	
}
