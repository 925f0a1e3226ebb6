/*
 * Holds the credentials one auth call needs. The client id, access token and platform uid are sent
 * as headers, and the token secret only feeds the request signature.
 */
package com.velravik.video.sdk.platform.auth;

/**
 * 鉴权信息
 */
public class AuthInfo {
	/**
	 * 客户id
	 */
	private String mClientId;
	/**
	 * 接入token
	 */
	private String mAccessToken;

	/**
	 * 平台用户id
	 */
	private String mVelravikUid;

	/**
	 * 签名密钥
	 */
	private String mTokenSecret;

	public void setClientId(String clientId) {
		mClientId = clientId;
	}

	public String getClientId() {
		return mClientId;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setVelravikUid(String velravikUid) {
		mVelravikUid = velravikUid;
	}

	public String getVelravikUid() {
		return mVelravikUid;
	}

	public void setTokenSecret(String tokenSecret) {
		mTokenSecret = tokenSecret;
	}

	public String getTokenSecret() {
		return mTokenSecret;
	}
	
	/**
	 * Prints all four fields in declaration order as one line, with null values shown as the text
	 * null.
	 */
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("AuthInfo : [ ");
		sb.append("ClientId = ").append(mClientId);
		sb.append("; AccessToken = ").append(mAccessToken);
		sb.append("; VelravikUid = ").append(mVelravikUid);
		sb.append("; TokenSecret = ").append(mTokenSecret);
		sb.append("]");
		return sb.toString();
	}
}
