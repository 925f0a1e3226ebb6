package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 固件更新检测的结果
 */
public class RomCheckInfo implements Serializable{
	/**
	 * No serialVersionUID is declared, so changing any field alters the derived one and breaks
	 * reading earlier serialized copies.
	 */
	protected String deviceId;
	/**
	 * Set independently of the two version strings; nothing here compares them, so hasUpdate can
	 * disagree with newestRomVersion and currentRomVersion.
	 */
	protected boolean hasUpdate;
	protected String newestRomVersion;
	protected String currentRomVersion;
	protected long createTime;
	protected String changeLog;//升级日志
	/**
	 * Stored as downUrl but exposed as getDownloadUrl and setDownloadUrl; serialized data keys on
	 * the field name.
	 */
	protected String downUrl;
	protected String fileMd5;

	/**
	 * 获取设备ID
	 *
	 * @return 设备ID
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 设置设备ID
	 *
	 * @param deviceId 设备ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 字段 {@link RomCheckInfo#hasUpdate} 的 get 方法<br>
	 *
	 * @return hasUpdate 是否有新版本可更新
	 */
	public boolean isHasUpdate() {
		return hasUpdate;
	}

	/**
	 * 字段 {@link RomCheckInfo#hasUpdate} 的 set 方法<br>
	 *
	 * @param hasUpdate 是否有新版本可更新
	 */
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	/**
	 * 获取最新固件版本号
	 *
	 * @return romVersion 最新固件版本号
	 */
	public String getNewestRomVersion() {
		return newestRomVersion;
	}

	/**
	 * 设置最新固件版本号
	 *
	 * @param romVersion
	 *            最新固件版本号
	 */
	public void setNewestRomVersion(String romVersion) {
		this.newestRomVersion = romVersion;
	}

	/**
	 * 设置当前固件版本号
	 */
	public void setCurrentRomVersion(String currentRomVersion) {
		this.currentRomVersion = currentRomVersion;
	}

	/**
	 * 获取当前固件版本号
	 */
	public String getCurrentRomVersion() {
		return currentRomVersion;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public void setDownloadUrl(String url) {
		this.downUrl = url;
	}

	public String getDownloadUrl() {
		return this.downUrl;
	}

	public void setFileMd5(String md5) {
		this.fileMd5 = md5;
	}

	public String getFileMd5() {
		return this.fileMd5;
	}
}
