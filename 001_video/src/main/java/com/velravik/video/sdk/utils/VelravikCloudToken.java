/*
 * Caches two cloud tokens fetched through VelravikCloud, one from getUserDeviceCloudToken and one
 * from getUserCloudToken, each tied to the user id of the current Session. A getter returns its
 * cached token unless there is none, it expires within ten seconds, or the session user has
 * changed; in those cases it fetches a new token, stores the first token of the reply and returns
 * it. A failed fetch throws an Exception whose message tells a network error, a server error and
 * missing permission apart.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.platform.entity.Session;

import java.util.List;

public class VelravikCloudToken {

	/**
	 * The locks are instance fields but the caches are static, so the locks guard the caches
	 * consistently only because newInstance hands out one shared instance.
	 */
	private Object devCloudTokenLock = new Object();
	private static String cacheUserID;
	private static UserCloudToken cacheDeviceCloudToken;

	private Object userCloudTokenLock = new Object();
	private static UserCloudToken cacheUserCloudToken;
	// the user token's own cache key (cacheUserID keys the device token)
	private static String cacheUserCloudTokenUserID;

	private VelravikCloudToken() {
	}

	private static VelravikCloudToken util;

	/**
	 * Synchronized on the class, so two threads calling at once cannot both see util as null and
	 * build separate instances.
	 */
	public synchronized static VelravikCloudToken newInstance() {

		if (util == null) {
			util = new VelravikCloudToken();
		}

		return util;
	}

	public UserCloudToken getDeviceCloudToken() throws Exception {

		synchronized (devCloudTokenLock) {
			Session session = Session.getSession();

			// The user id is recorded before the fetch; if the fetch throws, the token stays null,
			// and the next call takes the null-token branch and fetches again.
			if (cacheUserID == null) {
				cacheUserID = session.getUserId();
				return doUserDeviceCloudToken(session);
			}

			if (TextUtils.equals(cacheUserID, session.getUserId())) {

				if (cacheDeviceCloudToken != null) {

					// refresh when the token expires within the next 10 seconds
					long now = (System.currentTimeMillis() / 1000) + 10;

					// Times are compared in seconds: with an expire time of 1000 and a current
					// time of 990, 990 + 10 = 1000 reaches it, so a new token is fetched.
					if (now >= cacheDeviceCloudToken.getCloudExpireTime()) {
						return doUserDeviceCloudToken(session);
					}

					return cacheDeviceCloudToken;
				} else {
					return doUserDeviceCloudToken(session);
				}
			} else {
				cacheUserID = session.getUserId();
				// the previous user's token must not survive a failed fetch for the new user
				cacheDeviceCloudToken = null;
				return doUserDeviceCloudToken(session);
			}
		}
	}

	private UserCloudToken doUserDeviceCloudToken(Session session)
			throws Exception {

		VelravikCloud cloud = VelravikCloud.getVelravikCloud();

		GetUserDeviceCloudTokenResult infoRes = cloud
				.getUserDeviceCloudToken(0);

		// The transport failure is checked before the server error code, so a reply that never
		// arrived is reported as a network error.
		if (infoRes.getHttpException() != null) {
			throw new Exception("网络错误,请求文件下载信息失败!");
		}

		if (infoRes.getErrorCode() != 0) {
			throw new Exception("服务器错误,请求文件下载信息失败!");
		}

		List<UserCloudToken> cloudTokenList = infoRes.getUserCloudTokenList();
		if (cloudTokenList != null && cloudTokenList.size() > 0) {
			// Only the first token of the reply is cached and returned; an empty or missing list
			// is reported as missing permission.
			cacheDeviceCloudToken = cloudTokenList.get(0);
			return cacheDeviceCloudToken;
		} else {
			throw new Exception("没有下载文件权限,请检查是否拥有文件下载权限!");
		}

	}

	public UserCloudToken getUserCloudToken() throws Exception {

		synchronized (userCloudTokenLock) {
			Session session = Session.getSession();

			if (cacheUserCloudTokenUserID == null) {
				cacheUserCloudTokenUserID = session.getUserId();
				return doUserCloudToken(session);
			}

			if (TextUtils.equals(cacheUserCloudTokenUserID, session.getUserId())) {

				if (cacheUserCloudToken != null) {

					// refresh when the token expires within the next 10 seconds
					long now = (System.currentTimeMillis() / 1000) + 10;

					if (now >= cacheUserCloudToken.getCloudExpireTime()) {
						return doUserCloudToken(session);
					}

					return cacheUserCloudToken;
				} else {
					return doUserCloudToken(session);
				}
			} else {
				cacheUserCloudTokenUserID = session.getUserId();
				cacheUserCloudToken = null;
				return doUserCloudToken(session);
			}
		}
	}

	private UserCloudToken doUserCloudToken(Session session) throws Exception {
		VelravikCloud cloud = VelravikCloud.getVelravikCloud();

		GetUserCloudTokenResult infoRes = cloud.getUserCloudToken(1);

		if (infoRes.getHttpException() != null) {
			throw new Exception("网络错误,请求文件下载信息失败!");
		}

		if (infoRes.getErrorCode() != 0) {
			throw new Exception("服务器错误,请求文件下载信息失败!");
		}

		List<UserCloudToken> cloudTokenList = infoRes.getUserCloudTokenList();
		if (cloudTokenList != null && cloudTokenList.size() > 0) {
			cacheUserCloudToken = cloudTokenList.get(0);
			return cacheUserCloudToken;
		} else {
			throw new Exception("没有下载文件权限,请检查是否拥有文件下载权限!");
		}
	}
}
