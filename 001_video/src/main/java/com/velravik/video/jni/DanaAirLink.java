/*
 * Sends Wi-Fi settings to a device through the native VelravikAirLink library, which is loaded
 * when the class initializes. The caller builds a NetConfigInfo, either for DHCP or for static
 * addressing, and calls start. start hands the info to nativeSetWifiInfo and, only if that returns
 * 0, launches either the Ftc V3 method or the default method depending on the phone model. Results
 * arrive through nativeOnReceiveResult and go to one static listener until stop clears it.
 */
package com.velravik.video.jni;

import android.os.Build;

public class DanaAirLink
{
	static {
		System.loadLibrary("VelravikAirLink");
	}
	
	public interface OnAirLinkResultListener {
		void onReceiveAirLinkResult(int code);
	}
	
	/**
	 * Both constructors turn null strings into empty strings, so every string field is non-null.
	 */
	public static class NetConfigInfo {
		private String ssid = "";//wifi名
		private String pwd = "";//wifi密码
		private int enctype = 0;//wifi的加密类型
		
		private boolean dhcp = false;
		private String ip = "";
		private String netmask = "";
		private String gateway = "";
		private String dns1 = "";
		private String dns2 = "";
			
		/**
		 * Selects DHCP, so the address fields keep their empty defaults.
		 */
		public NetConfigInfo(String ssid, String pwdString, int wifiEnctype) {
			enctype = wifiEnctype;
			dhcp = true;
			
			this.ssid = ssid;
			pwd = pwdString;
			
			if (this.ssid == null) this.ssid = "";
			if (this.pwd == null) this.pwd = "";
		}
		
		/**
		 * Selects static addressing with the given IP, netmask, gateway and DNS servers.
		 */
		public NetConfigInfo(String ssid, String pwdString, int wifiEnctype, 
				String sIp, String sNetmask, String sGateway, String sDns1, String sDns2) {
			enctype = wifiEnctype;
			dhcp = false;
			
			this.ssid = ssid;
			pwd = pwdString;
			ip = sIp;
			netmask = sNetmask;
			gateway = sGateway;
			dns1 = sDns1;
			dns2 = sDns2;
			
			if (this.ssid == null) this.ssid = "";
			if (this.pwd == null) this.pwd = "";
			if (this.ip == null) this.ip = "";
			if (this.netmask == null) this.netmask = "";
			if (this.gateway == null) this.gateway = "";
			if (this.dns1 == null) this.dns1 = "";
			if (this.dns2 == null) this.dns2 = "";
		}
	}
	
	//使用FtcV3配网的机型
	private static String[] ftc_v3_device_model = {"sm-g9250", "sm-g9280", "sm-g9208", "sm-g9287"};
	/**
	 * Only one listener at a time: each start replaces the listener set by the previous call.
	 */
	private static OnAirLinkResultListener listener;
	
	/**
	 * Sends the info with the anti-hack flag off and no key. It returns the first nonzero native
	 * result, or the start result.
	 */
	public static int start(NetConfigInfo info, long pTimeoutTotal, OnAirLinkResultListener listener) {
		DanaAirLink.listener = listener;
		
		int ret = nativeSetWifiInfo(info, false, null, pTimeoutTotal);
		if (ret == 0){
			
			
			if (checkUseFtcV3AirLink())
				ret = nativeStartFtcV3();
			else
				ret = nativeStart();
		}
		
		return ret;
	}
	
	/**
	 * Same flow as the other start, but the key is passed with the anti-hack flag set.
	 */
	public static int start(NetConfigInfo info, String key, long pTimeoutTotal, OnAirLinkResultListener listener) {
		DanaAirLink.listener = listener;
		
		int ret = nativeSetWifiInfo(info, true, key, pTimeoutTotal);
		if (ret == 0){
			
			if (checkUseFtcV3AirLink())
				ret = nativeStartFtcV3();
			else
				ret = nativeStart();
		}
		
		return ret;
	}
	
	private static boolean checkUseFtcV3AirLink()
	{
		for (String s : ftc_v3_device_model){
			// Matching ignores case, so a Build.MODEL of "SM-G9250" selects Ftc V3.
			if (s.toLowerCase().equals(Build.MODEL.toLowerCase())){
				return true;
			}
		}
		return false;
	}
	
	public static int stop() {
		// The listener is cleared before the native stop, so any result reported afterwards is
		// dropped.
		listener = null;
		
		return nativeStop();
	}
	
	/**
	 * Called from native code. Codes are passed through unchanged.
	 */
	private static void nativeOnReceiveResult(int code) {
		if (listener != null){
			listener.onReceiveAirLinkResult(code);
		}
	}
	
	private native static int nativeSetWifiInfo(NetConfigInfo netInfo, boolean needAntiHack, String deviceModel, long timeout);
	private native static int nativeStart();
	private native static int nativeStartFtcV3();
	private native static int nativeStop();
}
