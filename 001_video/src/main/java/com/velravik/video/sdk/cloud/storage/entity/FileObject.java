/*
 * Describes one entry of the personal cloud drive, a file or a directory, through read-only
 * getters.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;

import java.io.Serializable;

/**
 * @hide
 * A file or directory of the personal cloud drive.
 */
public class FileObject implements Serializable {
	/**
	 * No constructor or setters are declared, so the class itself never changes a field from its
	 * start value of null, 0 or 0.0.
	 */
	private String id;
	private String dirId;
	private String fileName;
	private FileObjectType fileType;
	private double fileSize;
	private String suffix;
	private int isPublic;

	public String getId() {
		return id;
	}
	public String getDirId() {
		return dirId;
	}
	public String getFileName() {
		return fileName;
	}
	public FileObjectType getFileType() {
		return fileType;
	}
	public double getFileSize() {
		return fileSize;
	}
	public String getSuffix() {
		return suffix;
	}
	public int getIsPublic() {
		return isPublic;
	}
}
