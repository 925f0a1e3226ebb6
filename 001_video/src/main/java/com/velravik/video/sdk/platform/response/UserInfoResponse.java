package com.velravik.video.sdk.platform.response;

/**
 * 用户信息获取请求返回信息
 * 
 * 头像url，以“&”结尾，使用时，需要自行拼接尺寸参数，即加上：width=w&height=h； 其中w，h分别为要获取的图片的宽和高
 */
public class UserInfoResponse {
	public String user_name;// 用户名称
	public String like_name;// like-name
	public String sign_text;// 签名内容
	/**
	 * photo_url already ends in "&", so append width=w&height=h with no extra separator, e.g.
	 * "...&width=100&height=100".
	 */
	public String photo_url;// 头像url，按照上述描述，使用之前需要自行拼接尺寸数据“width=w&height=h”
	
}
