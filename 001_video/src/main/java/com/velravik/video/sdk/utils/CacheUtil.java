/*
 * Keeps the cloud account username and password in the private SharedPreferences file
 * VelravikCloud_Cache_ and reads them back. Both save overloads end in saveAccInfo, and the
 * getters return null until a save has happened. Velravik.getContext() must return a context
 * before any call.
 */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;

public class CacheUtil {
	public static void saveCloudAccInfo(Session session) {
		saveAccInfo(session.getUsername(), session.getPassword());
	}

	public static void saveCloudAccInfo(String userName, String passWord){
		saveAccInfo(userName, passWord);
	}

	public static String getCacheCloudAccName() {

        Context ct = Velravik.getContext();
		SharedPreferences pref = ct.getSharedPreferences("VelravikCloud_Cache_",
				Context.MODE_PRIVATE);
		return pref.getString("username", null);
	}

	public static String getCacheCloudAccPsw() {

        Context ct = Velravik.getContext();
		SharedPreferences pref = ct.getSharedPreferences("VelravikCloud_Cache_",
				Context.MODE_PRIVATE);
		return pref.getString("password", null);
	}

	private static void saveAccInfo(String userName, String passWord) {

        Context ct = Velravik.getContext();
		SharedPreferences pref = ct.getSharedPreferences("VelravikCloud_Cache_",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("username", userName);
		edit.putString("password", passWord);
		// commit writes synchronously, so a getter called right after a save already sees the new
		// values.
		edit.commit();
	}
}
