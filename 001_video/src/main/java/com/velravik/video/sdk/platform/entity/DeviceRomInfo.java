/*
 * A serializable bean that holds firmware status for one device. It records whether an update
 * exists, the current and newest ROM versions, and for the newest release its creation time,
 * change log, download address and MD5 checksum. The accessors only store and return values.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 设备rom信息 保存rom版本信息
 *
 */
public class DeviceRomInfo implements Serializable {

    /**
     * A fixed id, so changing it breaks deserialization of previously stored objects.
     */
    private static final long serialVersionUID = 2523761413057349396L;
	
	private String deviceId;// 设备id

	private boolean needUpdate;// 是否有新版本
	private String newestRomVersion;// 最新rom版本
	private String currentRomVersion;// 当前rom版本

	private long createTime;// 生成时间
	private String romLog;// 本次升级内容
	private String downUrl;// 下载地址
	private String fileMd5;// 文件MD5值

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	/**
	 * This getter drops the usual is or get prefix, so bean tools that look for accessor names
	 * will not find it.
	 */
	public boolean needUpdate() {
		return needUpdate;
	}

	public void setNewestRomVersion(String newsetRomVersion) {
		this.newestRomVersion = newsetRomVersion;
	}

	public String getNewestRomVersion() {
		return newestRomVersion;
	}

	public void setCurrentRomVersion(String currentRomVersion) {
		this.currentRomVersion = currentRomVersion;
	}

	public String getCurrentRomVersion() {
		return currentRomVersion;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setRomLog(String romLog) {
		this.romLog = romLog;
	}

	public String getRomLog() {
		return romLog;
	}

	/**
	 * Stored in the downUrl field. Only the accessor names use the longer wording.
	 */
	public void setDownloadUrl(String url) {
		this.downUrl = url;
	}

	public String getDownloadUrl() {
		return downUrl;
	}

	/**
	 * The checksum is kept as a string and is not computed or compared here.
	 */
	public void setFileMd5(String md5) {
		this.fileMd5 = md5;
	}

	public String getFileMd5() {
		return fileMd5;
	}
}
