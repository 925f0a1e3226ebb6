package com.velravik.video.sdk.device.entity;

/**
 * 返回结果实体类
 * 
 * 
 */
public class ExpandResult {

	/**
	 * 返回结果码
	 */
	private int resutl;

	/*
	 * 被操作的用户ID
	 */
	private String operatingUserId;

	/**
	 * 设置返回结果码
	 * 
	 * @param result
	 */
	public void setResult(int result) {
		resutl = result;
	}

	/**
	 * 获取返回结果码
	 * 
	 * @return
	 */
	public int getResult() {
		// The raw code is returned unchanged. It stays 0, and operatingUserId stays null, until
		// set.
		return resutl;
	}

	/**
	 * 设置被操作的用户id
	 * 
	 * @param operatingUserId
	 */
	public void setOperatingUserId(String operatingUserId) {
		this.operatingUserId = operatingUserId;
	}

	/**
	 * 获取被操作的用户id
	 * 
	 * @return
	 */
	public String getOperatingUserId() {
		return operatingUserId;
	}
}
