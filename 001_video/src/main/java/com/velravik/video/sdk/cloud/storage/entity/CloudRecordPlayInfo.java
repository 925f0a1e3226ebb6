/*
 * Holds where one cloud record object is read from, as getCloudRecordPlayInfo fills it from a
 * record-info reply: host, bucket and object key name the object, and offset tells where reading
 * starts.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

/**
 * @hide
 * Where one cloud record object is played from (see UserDeviceGetRecordInfoResponse).
 */
public class CloudRecordPlayInfo implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java derives one from the class's shape, and changing
	 * the fields changes it.
	 */
	private String host;
	private String bucket;
	private String path;
	private long offset;

	/**
	 * Host name, or host:port, with no scheme.
	 */
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getBucket() {
		return bucket;
	}
	public void setBucket(String bucket) {
		this.bucket = bucket;
	}
	/**
	 * The object key in the bucket.
	 */
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * Byte offset in the object where playing starts.
	 */
	public long getOffset() {
		return offset;
	}
	public void setOffset(long offset) {
		this.offset = offset;
	}
}
