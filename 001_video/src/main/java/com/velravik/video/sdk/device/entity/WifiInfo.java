package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.WifiEnctype;

import java.io.Serializable;

/**
 * WIFI配置信息
 */
public class WifiInfo implements Serializable {

	/**
	 * SSID
	 */
	protected String ssid;

	/**
	 * 加密方式
	 */
	protected WifiEnctype encType;

	/**
	 * 认证秘钥
	 */
	protected String authKey;

	/**
	 * 当前Wifi信号强度
	 */
	protected int signalIntensity;

	public WifiInfo() {
		// Strings start empty and the setters map null to empty, so these fields are not null
		// unless a subclass writes them directly. encType stays null until set.
		ssid = "";
		authKey = "";
	}

	/**
	 * Return the SSID of wifi.
	 * 
	 * @return SSID
	 */
	public String getSsid() {
		return ssid;
	}

	/**
	 * Set the SSID of wifi.
	 * 
	 * @param ssid
	 *            SSID, null is stored as empty
	 */
	public void setSsid(String ssid) {
		this.ssid = null == ssid ? "" : ssid;
	}

	/**
	 * Return the encryption type
	 * 
	 * @return {@link WifiEnctype}
	 */
	public WifiEnctype getEncType() {
		return encType;
	}

	/**
	 * Set the encryption type
	 * 
	 * @param encType
	 *            {@link WifiEnctype}
	 */
	public void setEncType(WifiEnctype encType) {
		this.encType = encType;
	}

	/**
	 * Return the authenticate key
	 * 
	 * @return authenticate key
	 */
	public String getAuthKey() {
		return authKey;
	}

	/**
	 * Set the authenticate key
	 * 
	 * @param authKey
	 *            authenticate key, null is stored as empty
	 */
	public void setAuthKey(String authKey) {
		this.authKey = null == authKey ? "" : authKey;
	}

	/**
	 * Return the signal intensity of current wifi.
	 * 
	 * @return signal intensity[1-100]
	 */
	public int getSignalIntensity() {
		// Reads 0 until the setter is called, which lies outside the documented range.
		return signalIntensity;
	}

	/**
	 * Set the signal intensity of current wifi, clamped to [1-100].
	 * 
	 * @param signalIntensity
	 *            signal intensity
	 */
	public void setSignalIntensity(int signalIntensity) {
		// Out-of-range values are clamped, e.g. -5 stores 1 and 250 stores 100.
		if (signalIntensity < 1)
			signalIntensity = 1;
		if (signalIntensity > 100)
			signalIntensity = 100;
		this.signalIntensity = signalIntensity;
	}

}
