/*
 * One user record returned by the auth lookup, filled by Auth from either a user-name entry or a
 * uid entry of the reply. The field that does not apply is set to an empty string rather than left
 * null.
 */
package com.velravik.video.sdk.platform.auth;

public class AuthUserInfo {
	/* 客户端id */
	private String clientUid;
	/* 平台用户名 */
	private String velravikUserName;
	/* 平台用户id */
	private String velravikUid;
	/* 用户昵称 */
	private String nickName;
	/* 用户邮箱 */
	private String userEmail;
	/* 用户手机号 */
	private String userPhone;
	public void setClientUid(String clientUid) {
		this.clientUid = clientUid;
	}
	public String getClientUid() {
		return clientUid;
	}
	public void setVelravikUserName(String velravikUserName) {
		this.velravikUserName = velravikUserName;
	}
	public String getVelravikUserName() {
		return velravikUserName;
	}
	public void setVelravikUid(String velravikUid) {
		this.velravikUid = velravikUid;
	}
	public String getVelravikUid() {
		return velravikUid;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getNickName() {
		return nickName;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public String getUserPhone() {
		return userPhone;
	}
	/**
	 * Null fields print as null, while fields that Auth blanked print as nothing after the equals
	 * sign.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AuthUserInfo : [ ");
		// The clientUid field is labelled ClientId here, so log text differs from the getter name.
		sb.append("ClientId = ").append(clientUid);
		sb.append("; VelravikUserName = ").append(velravikUserName);
		sb.append("; VelravikUid = ").append(velravikUid);
		sb.append("; NickName = ").append(nickName);
		sb.append("; email = ").append(userEmail);
		sb.append("; phone = ").append(userPhone);
		sb.append("]");
		return sb.toString();
	}
}
