package com.velravik.video.sdk.platform.response;

/**
 * 安防设置（睡眠、离家、在家）查询请求返回的信息
 * 
 * 无论撤防还是布防，端上取 f_security_type 中的类型值。以睡眠状态为例，端上隐藏了“上一次状态”的概念，
 * 根据服务端返回的状态值，决策用户端使布防或撤防。
 * 
 */
public class SecurityGetResponse {
	/**
	 * Values 3-5 are the disarmed forms of 0-2, so % 3 gives the scene and / 3 gives armed (0) or
	 * disarmed (1), e.g. 4 % 3 = 1 (sleep) and 4 / 3 = 1 (disarmed).
	 */
	public int security_type;// (0-在家布防， 1-睡眠布防，2-离家布防，3-在家撤防，4-睡眠撤防，5-离家撤防)
	public String security_body;
}
