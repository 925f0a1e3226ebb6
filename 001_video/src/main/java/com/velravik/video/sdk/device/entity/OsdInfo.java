package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.OsdDateFormat;
import com.velravik.video.sdk.device.constant.OsdDateTimeAttr;
import com.velravik.video.sdk.device.constant.OsdTimeFormat;

/**
 * OSD物件属性
 */
public class OsdInfo {

	/** OSD是否显示通道名称 */
	protected boolean isShowChannelName;

	/** OSD通道名称起始X坐标 */
	protected int channelNameX;

	/** OSD通道名称起始Y坐标 */
	protected int channelNameY;

	/** OSD是否显示日期时间 */
	protected boolean isShowDateTime;

	/** OSD时间日期显示起始X坐标 */
	protected int dateTimeX;

	/** OSD日期显示起始Y坐标 */
	protected int dateTimeY;

	/** 日期显示格式 */
	protected OsdDateFormat dateFormat;

	/** 时间显示格式 */
	protected OsdTimeFormat timeFormat;

	/** 日期时间属性 */
	protected OsdDateTimeAttr dateTimeAttr;

	/** 是否显示星期 */
	protected boolean isShowWeek;

	/** 是否显示自定义1 */
	protected boolean isShowCustomText1;

	/** 自定义字符串1 */
	protected String customText1;

	/** 自定义字符串1起始X坐标 */
	protected int customText1X;

	/** 自定义字符串1起始Y坐标 */
	protected int customText1Y;

	/** 是否显示自定义2 */
	protected boolean isShowCustomText2;

	/** 自定义字符串2 */
	protected String customText2;

	/** 自定义字符串2起始X坐标 */
	protected int customText2X;

	/** 自定义字符串2起始Y坐标 */
	protected int customText2Y;

	/**
	 * Return if show the channel name of OSD
	 * 
	 * @return true if show
	 */
	public boolean isShowChannelName() {
		// All show flags default to false, so a new OsdInfo displays no element until its flag is
		// set.
		return isShowChannelName;
	}

	/**
	 * Set if should display channel name on OSD
	 * 
	 * @param isShowChannelName
	 *            true if display, false else
	 */
	public void setShowChannelName(boolean isShowChannelName) {
		this.isShowChannelName = isShowChannelName;
	}

	/**
	 * Return the X coordinate of channel name start point
	 * 
	 * @return X coordinate
	 */
	public int getChannelNameX() {
		return channelNameX;
	}

	/**
	 * Set the X coordinate of channel name start point
	 * 
	 * @param channelNameX
	 *            X coordinate
	 */
	public void setChannelNameX(int channelNameX) {
		// Coordinates are stored as given, with no range or sign check, and any coordinate never
		// set reads as 0.
		this.channelNameX = channelNameX;
	}

	/**
	 * Return the Y coordinate of channel name start point
	 * 
	 * @return Y coordinate
	 */
	public int getChannelNameY() {
		return channelNameY;
	}

	/**
	 * Set the Y coordinate of channel name start point
	 * 
	 * @param channelNameY
	 *            Y coordinate
	 */
	public void setChannelNameY(int channelNameY) {
		this.channelNameY = channelNameY;
	}

	/**
	 * Return if show the date & time of OSD
	 * 
	 * @return true if show
	 */
	public boolean isShowDateTime() {
		return isShowDateTime;
	}

	/**
	 * Set if should display date & time of OSD
	 * 
	 * @param isShowDateTime
	 *            true if should display, false else
	 */
	public void setShowDateTime(boolean isShowDateTime) {
		this.isShowDateTime = isShowDateTime;
	}

	/**
	 * Return the X coordinate of date & time start point
	 * 
	 * @return X coordinate
	 */
	public int getDateTimeX() {
		return dateTimeX;
	}

	/**
	 * Set the X coordinate of date & time start point
	 * 
	 * @param dateTimeX
	 *            X coordinate
	 */
	public void setDateTimeX(int dateTimeX) {
		// Date and time share this one start point; no separate coordinate exists for the time.
		this.dateTimeX = dateTimeX;
	}

	/**
	 * Return the Y coordinate of date & time start point
	 * 
	 * @return Y coordinate
	 */
	public int getDateTimeY() {
		return dateTimeY;
	}

	/**
	 * Set the Y coordinate of date & time start point
	 * 
	 * @param dateTimeY
	 *            Y coordinate
	 */
	public void setDateTimeY(int dateTimeY) {
		this.dateTimeY = dateTimeY;
	}

	/**
	 * Return the format of date on OSD
	 * 
	 * @return {@link OsdDateFormat}
	 */
	public OsdDateFormat getDateFormat() {
		// Null until set, as none of the enum fields gets a default value.
		return dateFormat;
	}

	/**
	 * Set the format of date for OSD
	 * 
	 * @param dateFormat
	 *            {@link OsdDateFormat}
	 */
	public void setDateFormat(OsdDateFormat dateFormat) {
		// Any value, null included, is stored unchecked.
		this.dateFormat = dateFormat;
	}

	/**
	 * Return the format of time for OSD
	 * 
	 * @return {@link OsdTimeFormat}
	 */
	public OsdTimeFormat getTimeFormat() {
		return timeFormat;
	}

	/**
	 * Set the format of time for OSD
	 * 
	 * @param timeFormat
	 *            {@link OsdTimeFormat}
	 */
	public void setTimeFormat(OsdTimeFormat timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * Return the attribute of date & time for OSD
	 * 
	 * @return {@link OsdDateTimeAttr}
	 */
	public OsdDateTimeAttr getDateTimeAttr() {
		return dateTimeAttr;
	}

	/**
	 * Set the attribute of date & time for OSD
	 * 
	 * @param dateTimeAttr
	 *            {@link OsdDateTimeAttr}
	 */
	public void setDateTimeAttr(OsdDateTimeAttr dateTimeAttr) {
		this.dateTimeAttr = dateTimeAttr;
	}

	/**
	 * Return if show the week of OSD
	 * 
	 * @return true if show
	 */
	public boolean isShowWeek() {
		// Week display keeps only this flag and has no coordinates of its own.
		return isShowWeek;
	}

	/**
	 * Set if display week of OSD
	 * 
	 * @param isShowWeek
	 *            true if display, false else
	 */
	public void setShowWeek(boolean isShowWeek) {
		this.isShowWeek = isShowWeek;
	}

	/**
	 * Return if show custom OSD 1
	 * 
	 * @return true if show
	 */
	public boolean isShowCustomText1() {
		return isShowCustomText1;
	}

	/**
	 * Set if display custom OSD 1
	 * 
	 * @param isShowCustomText1
	 *            true if display, false else
	 */
	public void setShowCustomText1(boolean isShowCustomText1) {
		this.isShowCustomText1 = isShowCustomText1;
	}

	/**
	 * Return the custom text 1 string
	 * 
	 * @return custom text 1
	 */
	public String getCustomText1() {
		// Null until set; unlike WifiInfo, a null string is not replaced by an empty one.
		return customText1;
	}

	/**
	 * Set the custom text 1 string
	 * 
	 * @param customText1
	 *            custom text 1
	 */
	public void setCustomText1(String customText1) {
		// Stored as given, null or empty included. The show flag is independent, so text may be
		// set while hidden or shown while still null.
		this.customText1 = customText1;
	}

	/**
	 * Return the X coordinate of custom text 1
	 * 
	 * @return X coordinate
	 */
	public int getCustomText1X() {
		return customText1X;
	}

	/**
	 * Set the X coordinate of custom text 1
	 * 
	 * @param customText1X
	 *            X coordinate
	 */
	public void setCustomText1X(int customText1X) {
		this.customText1X = customText1X;
	}

	/**
	 * Return the Y coordinate of custom text 1
	 * 
	 * @return Y coordinate
	 */
	public int getCustomText1Y() {
		return customText1Y;
	}

	/**
	 * Set the Y coordinate of custom text 1
	 * 
	 * @param customText1Y
	 *            Y coordinate
	 */
	public void setCustomText1Y(int customText1Y) {
		this.customText1Y = customText1Y;
	}

	/**
	 * Return if show custom OSD 2
	 * 
	 * @return true if show
	 */
	public boolean isShowCustomText2() {
		return isShowCustomText2;
	}

	/**
	 * Set if display custom OSD 2
	 * 
	 * @param isShowCustomText2
	 *            true if display, false else
	 */
	public void setShowCustomText2(boolean isShowCustomText2) {
		this.isShowCustomText2 = isShowCustomText2;
	}

	/**
	 * Return the custom text 2 string
	 * 
	 * @return custom text 2
	 */
	public String getCustomText2() {
		return customText2;
	}

	/**
	 * Set the custom text 2 string
	 * 
	 * @param customText2
	 *            custom text 2
	 */
	public void setCustomText2(String customText2) {
		// Same rules as custom text 1: stored unchecked and independent of its show flag.
		this.customText2 = customText2;
	}

	/**
	 * Get the X coordinate of custom text 2
	 * 
	 * @return X coordinate
	 */
	public int getCustomText2X() {
		return customText2X;
	}

	/**
	 * Set the X coordinate of custom text 2
	 * 
	 * @param customText2X
	 *            X coordinate
	 */
	public void setCustomText2X(int customText2X) {
		this.customText2X = customText2X;
	}

	/**
	 * Return the Y coordinate of custom text 2
	 * 
	 * @return Y coordinate
	 */
	public int getCustomText2Y() {
		return customText2Y;
	}

	/**
	 * Set the Y coordinate of custom text 2
	 * 
	 * @param customText2Y
	 *            Y coordinate
	 */
	public void setCustomText2Y(int customText2Y) {
		this.customText2Y = customText2Y;
	}

}
