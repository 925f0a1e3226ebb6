package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.SdStatusType;

/**
 * SD卡状态
 */
public class SdStatus {

	/** SD卡状态类型 */
	private SdStatusType type;

	/** SD卡格式化进度。type为format有意义 */
	private boolean isFormatProgress;

	/** 格式化进度百分比。type为format，且isFormatProgress为true有意义 */
	private int formatProgress;

	/** SD卡是否有SD整体大小。为type为insert或normal有意义 */
	private boolean hasSdSize;

	/** SD卡大小。type为insert或normal，且hasSdSize为true有意义 */
	private int sdSize;

	/** SD卡是否有SD卡可用空间。type为insert或normal有意义 */
	private boolean hasSdFree;

	/** SD卡可用空间。type为insert或normal，且hasSdFree为true有意义 */
	private int sdFree;

	/**
	 * Return the type of SD status.
	 * 
	 * @return {@link SdStatusType}
	 */
	public SdStatusType getType() {
		// Null until set, as there is no default type.
		return type;
	}

	/**
	 * Set the type of SD status
	 * 
	 * @param type
	 *            {@link SdStatusType}
	 */
	public void setType(SdStatusType type) {
		this.type = type;
	}

	/**
	 * Return if is formatting progress
	 * 
	 * @return true if is formatting, false else
	 */
	public boolean isFormatProgress() {
		return isFormatProgress;
	}

	/**
	 * Set if is formatting progress
	 * 
	 * @param isFormatProgress
	 *            true for formatting, false else
	 */
	public void setIsFormatProgress(boolean isFormatProgress) {
		this.isFormatProgress = isFormatProgress;
	}

	/**
	 * Return the progress of formatting.
	 * 
	 * @return progress
	 */
	public int getFormatProgress() {
		// Returned whatever the type and flag are. Callers check isFormatProgress first, since an
		// unset value also reads as 0.
		return formatProgress;
	}

	/**
	 * Set the progress of formatting
	 * 
	 * @param formatProgress
	 *            progress
	 */
	public void setFormatProgress(int formatProgress) {
		// Stored unchecked; no percentage range is enforced here.
		this.formatProgress = formatProgress;
	}

	/**
	 * Return if has SD card size.
	 * 
	 * @return true if has, false else.
	 */
	public boolean isHasSdSize() {
		return hasSdSize;
	}

	/**
	 * Set if has SD card size.
	 * 
	 * @param hasSdSize
	 *            true if has, false else.
	 */
	public void setHasSdSize(boolean hasSdSize) {
		this.hasSdSize = hasSdSize;
	}

	/**
	 * Return the size of SD card.
	 * 
	 * @return size
	 */
	public int getSdSize() {
		// Read this only when isHasSdSize is true, as 0 is also the unset value.
		return sdSize;
	}

	/**
	 * Set the size of SD card.
	 * 
	 * @param sdSize
	 *            size
	 */
	public void setSdSize(int sdSize) {
		this.sdSize = sdSize;
	}

	/**
	 * Return if has SD card free size.
	 * 
	 * @return true if has, false else.
	 */
	public boolean isHasSdFree() {
		return hasSdFree;
	}

	/**
	 * Set if has SD card free size.
	 * 
	 * @param hasSdFree
	 *            true if has, false else.
	 */
	public void setHasSdFree(boolean hasSdFree) {
		this.hasSdFree = hasSdFree;
	}

	/**
	 * Return the free size of SD card.
	 * 
	 * @return free size
	 */
	public int getSdFreeSize() {
		// Reads field sdFree, valid only when isHasSdFree is true.
		return sdFree;
	}

	/**
	 * Set the free size of SD card.
	 * 
	 * @param sdFree
	 *            free size
	 */
	public void setSdFreeSize(int sdFree) {
		this.sdFree = sdFree;
	}

}
