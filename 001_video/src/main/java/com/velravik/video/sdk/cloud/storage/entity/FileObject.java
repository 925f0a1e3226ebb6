package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;

import java.io.Serializable;

/**
 * @hide
 * A file or directory of the personal cloud drive.
 */
public class FileObject implements Serializable {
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
	public void setId(String id) {
		this.id = id;
	}
	public String getDirId() {
		return dirId;
	}
	public void setDirId(String dirId) {
		this.dirId = dirId;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public FileObjectType getFileType() {
		return fileType;
	}
	public void setFileType(FileObjectType fileType) {
		this.fileType = fileType;
	}
	public double getFileSize() {
		return fileSize;
	}
	public void setFileSize(double fileSize) {
		this.fileSize = fileSize;
	}
	public String getSuffix() {
		return suffix;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public int getIsPublic() {
		return isPublic;
	}
	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}
}
