package com.velravik.video.sdk.platform.response;

/**
 * 标记设备消息读时间返回
 * 
 */
public class SetDevMsgReadTimeResponse {

	/**
	 * 错误码，见错误码字典
	 */
	public int code;
	
	/**
	 * 
	 *设备ID
	 */
	public String device_Id;
}
