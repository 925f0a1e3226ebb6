/*
 * Holds a clock value in milliseconds, a time zone and two NTP server names, initialised to the
 * current time, the default zone and two public pool servers; the server getters fall back to
 * those defaults.
 */
package com.velravik.video.sdk.device.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.TimeZone;

public class TimeInfo implements Serializable {

	protected long nowTime;
	protected TimeZone timeZone;
	protected String ntpServer1;
	protected String ntpServer2;

	protected static final String DEFAULT_NTP_SERVER_1 = "0.asia.pool.ntp.org";
	protected static final String DEFAULT_NTP_SERVER_2 = "1.asia.pool.ntp.org";

	public TimeInfo() {
		nowTime = System.currentTimeMillis();
		timeZone = TimeZone.getDefault();
		ntpServer1 = DEFAULT_NTP_SERVER_1;
		ntpServer2 = DEFAULT_NTP_SERVER_2;
	}

	public long getNowTime() {
		return nowTime;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public void setTimeZone(String utc) {
		// Only strings starting with GMT and containing a colon are applied, e.g. GMT+08:00;
		// GMT+8, null or empty leave the current zone unchanged.
		if (!TextUtils.isEmpty(utc) && utc.startsWith("GMT") && utc.contains(":")) {
			timeZone = TimeZone.getTimeZone(utc);
		}
	}

	public String getNtpServer1() {
		// A null or empty name set earlier is replaced and stored here, so this getter never
		// returns an empty value.
		if (TextUtils.isEmpty(ntpServer1)) {
			ntpServer1 = DEFAULT_NTP_SERVER_1;
		}
		return ntpServer1;
	}

	public void setNtpServer1(String ntpServer1) {
		this.ntpServer1 = ntpServer1;
	}

	public String getNtpServer2() {
		if (TextUtils.isEmpty(ntpServer2)) {
			ntpServer2 = DEFAULT_NTP_SERVER_2;
		}
		return ntpServer2;
	}

	public void setNtpServer2(String ntpServer2) {
		this.ntpServer2 = ntpServer2;
	}

}
