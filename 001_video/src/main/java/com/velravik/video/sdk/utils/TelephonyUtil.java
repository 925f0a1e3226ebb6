/*
 * Reads device and SIM details from Android system services and Build fields. getDeviceId tries an
 * Android ID plus serial, the Wi-Fi MAC address and the telephony device ID in turn, each in its
 * own try block so an exception moves on to the next source. When none gives a usable value, it
 * returns a hash of many Build fields. The other methods report the brand and model, whether a SIM
 * card is present and the SIM operator name.
 */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephonyUtil {
	
	/**
	 * 获取设备Id
	 */
	public static String getDeviceId(Context context){
		String deviceId = "";
			try {// 获取设备Id，根据 和Android Id和设备序列号拼接，若能获取到都获取到的话，应该是唯一的。
				// Without an Android ID this step gives nothing and the later sources are tried.
				String androidId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
				deviceId = androidId == null ? "" : androidId + Build.SERIAL;

				if (!TextUtils.isEmpty(deviceId)) {
					return deviceId;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {// 获取设备Id，若无法获取到设备Id，则直接用 Mac地址作为设备Id
				WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wi = wm.getConnectionInfo();
				if (wi != null) {
					deviceId = wi.getMacAddress();
					if (!TextUtils.isEmpty(deviceId)) {
						return deviceId;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {// 获取设备Id，若Mac地址获取不到，直接获取 IMEI作为设备Id
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();
				// Any ID containing a run of ten zeros is rejected, not only an all-zero one.
				if(!TextUtils.isEmpty(deviceId)&& !deviceId.contains("0000000000")){// IMEI默认值是"0000000000..."，为无效值
					return deviceId;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 若上述IMEI获取不到，则以设备的Android硬编码属性的哈希作为Id
			StringBuilder sb = new StringBuilder();
			sb.append(Build.BOARD);
			sb.append(Build.BOOTLOADER);
			sb.append(Build.BRAND);
			sb.append(Build.CPU_ABI);
			sb.append(Build.CPU_ABI2);
			sb.append(Build.DEVICE);
			sb.append(Build.DISPLAY);
			sb.append(Build.FINGERPRINT);
			sb.append(Build.HARDWARE);
			sb.append(Build.HOST);
			sb.append(Build.ID);
			sb.append(Build.MANUFACTURER);
			sb.append(Build.MODEL);
			sb.append(Build.PRODUCT);
			sb.append(Build.RADIO);
			sb.append(Build.SERIAL);
			sb.append(Build.TAGS);
			sb.append(Build.TYPE);
			sb.append(Build.UNKNOWN);
			sb.append(Build.USER);

			return MD5Util.MD5Hash(sb.toString());
	}
	
	/**
	 * Result is the brand, a single space, then the model.
	 */
	public static String getModel(){
		StringBuilder sb = new StringBuilder();
		sb.append(Build.BRAND);
		sb.append(" ");
		sb.append(Build.MODEL);
	
		return sb.toString();
	}
	
	public static boolean hasSimCard(Context context){
		// Any exception, such as a SecurityException when the phone-state permission is missing,
		// gives false.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int simState = telephonyManager.getSimState();
			// States above SIM_STATE_ABSENT count as present, but true also needs a non-empty SIM
			// serial number or subscriber ID.
			if (simState > TelephonyManager.SIM_STATE_ABSENT) {
				String simSN = telephonyManager.getSimSerialNumber();
				String subscriberId = telephonyManager.getSubscriberId();
				if (TextUtils.isEmpty(simSN) && TextUtils.isEmpty(subscriberId)) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 判断失败返回false
			return false;
		}
	}
	
	public static String getSimOperatorName(Context mContext){
	    String simOperatorName = "";
	    // A null context gives the empty string instead of an exception.
	    if(null!= mContext){
	    	TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		    simOperatorName = tm.getSimOperatorName();
	    }
	    return simOperatorName;
	}
}
