/*
 * Fetches user profiles from the auth service for a set of platform user names and platform uids,
 * and hands them to a PlatformResultHandler. getAuthUserInfoList builds a signed request from an
 * AuthInfo and serializes a GetAuthUserInfoListRequest as its JSON body. It posts the request
 * through HttpAsyncExecutor, and the reply arrives as a GetAuthUserInfoListResponse that is
 * flattened into AuthUserInfo objects. The caller gets one callback: onSuccess,
 * onCommandExecFailure with the service code, or onOtherFailure with the transport error.
 */
package com.velravik.video.sdk.platform.auth;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.MD5Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Auth {
	/**
	 * Default endpoint; the system property velravik.auth.api takes precedence when it is set.
	 */
	private static final String AUTH_API = "https://auth-api.example/auth1/user_info_list";
	private static final String HEADER_VELRAVIK_TIME = "DanaTime";
	private static final String HEADER_AUTH_TYPE = "AuthType";
	private static final String HEADER_CLIENT_ID = "ClientId";
	private static final String HEADER_ACCESS_TOKEN = "AccessToken";
	private static final String HEADER_VELRAVIK_UID = "VelravikUid";
	private static final String HEADER_SIGNATURE = "Signature";
	
	
	/**
	 * 通过鉴权Id，获取用户信息列表
	 * @param requestId
	 * @param authInfo
	 * @param userNameList
	 * @param uids
	 * @param handler
	 */
	public static void getAuthUserInfoList(final int requestId, AuthInfo authInfo, 
			List<String> userNameList, List<String> uids, 
			final PlatformResultHandler handler) {
		Request req = new Request(System.getProperty("velravik.auth.api", AUTH_API));
		
		// The time string is taken once, so the DanaTime header and the signed text always carry
		// the same value.
		String danaTime = String.valueOf(System.currentTimeMillis());
		req.addHeader(HEADER_VELRAVIK_TIME, danaTime);
		req.addHeader(HEADER_AUTH_TYPE, String.valueOf(1));
		// authInfo must not be null because its getters are called directly; any null field value
		// is passed to addHeader as it is.
		req.addHeader(HEADER_CLIENT_ID, authInfo.getClientId());
		req.addHeader(HEADER_ACCESS_TOKEN, authInfo.getAccessToken());
		req.addHeader(HEADER_VELRAVIK_UID, authInfo.getVelravikUid());
		
		GetAuthUserInfoListRequest getAuthReq = new GetAuthUserInfoListRequest(requestId, userNameList, uids);
        Gson gson = new Gson();
        // This JSON text is what gets signed. Its keys come from the field names of
        // GetAuthUserInfoListRequest, so renaming those fields changes the signature.
        String getAuthReqStr = gson.toJson(getAuthReq);
        // 签名 = MD5(时间 + 签名密钥 + 请求体JSON)
        req.addHeader(HEADER_SIGNATURE, MD5Util.MD5Hash(danaTime+authInfo.getTokenSecret()+getAuthReqStr));
        
        
        // The body is built from a fresh request object that holds the same requestId and lists as
        // the signed one.
        req.setHttpBody(new JsonBody(new GetAuthUserInfoListRequest(requestId, userNameList, uids)));
		
		// A new client and executor are created on every call, and the outcome is delivered only
		// through the callbacks below.
		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(req, new HttpModelHandler<GetAuthUserInfoListResponse>() {

			@Override
			protected void onSuccess(GetAuthUserInfoListResponse data, Response res) {
				// Name-list entries come first, then uid-list entries. For example, two name hits
				// and one uid hit give three entries: the first two have an empty platform uid and
				// the last has an empty platform user name.
				ArrayList<AuthUserInfo> list = new ArrayList<AuthUserInfo>();
				// Any nonzero code counts as a service-side failure and is forwarded unchanged,
				// and no list is returned.
				if (data.code == 0) {
					// 拿到数据，开始转化
					/* 1. 用户名转化 */
					List<GetAuthUserInfoListResponse.UserNameInfo> d_unamelist = data.body.d_unamelist;
					// A missing list is skipped rather than treated as an error, so success may
					// carry an empty list.
					if (d_unamelist != null) {
						for (GetAuthUserInfoListResponse.UserNameInfo nameInfo : d_unamelist) {
							AuthUserInfo info = new AuthUserInfo();
							info.setClientUid(nameInfo.client_uid);
							info.setVelravikUid("");
							info.setVelravikUserName(nameInfo.d_username);
							info.setNickName(nameInfo.nick_name);
							info.setUserEmail(nameInfo.user_email);
							info.setUserPhone(nameInfo.user_phone);
							list.add(info);
						}
					}
					
					/* 2. 用户id转化 */
					List<GetAuthUserInfoListResponse.UserIdInfo> velravik_uidlist = data.body.velravik_uidlist;
					if (velravik_uidlist != null) {
						for (GetAuthUserInfoListResponse.UserIdInfo idInfo : velravik_uidlist) {
							AuthUserInfo info = new AuthUserInfo();
							info.setClientUid(idInfo.client_uid);
							info.setVelravikUid(idInfo.velravik_uid);
							info.setVelravikUserName("");
							info.setNickName(idInfo.nick_name);
							info.setUserEmail(idInfo.user_email);
							info.setUserPhone(idInfo.user_phone);
							list.add(info);
						}
					}
					// A null handler is allowed: the request still runs, but its outcome is
					// dropped.
					if (handler != null) {
						GetAuthUserInfoListResult result = new GetAuthUserInfoListResult(requestId, list);
						handler.onSuccess(result);
					}
				} else {
					if (handler != null) {
						// Failure results carry only the requestId, so the caller can match them
						// to its call.
						GetAuthUserInfoListResult result = new GetAuthUserInfoListResult(requestId);
						handler.onCommandExecFailure(result, data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				if (handler != null) {
					GetAuthUserInfoListResult result = new GetAuthUserInfoListResult(requestId);
					handler.onOtherFailure(result, e);
				}
			}
			
		});
	}
	
}
