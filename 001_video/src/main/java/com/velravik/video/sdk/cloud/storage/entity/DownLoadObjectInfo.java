/*
 * Serializable holder for the details returned about one cloud object to download: its id, cloud
 * object name, host name, bucket and site path, each with a plain getter and setter.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

/**
 * @hide
 */
public class DownLoadObjectInfo implements Serializable {
	private String objectId;
	private String cloudObjectName;
	private String hostName;
	private String bucket;
	private String sitePath;
	
	
	
	public String getBucket() {
		return bucket;
	}
	public void setBucket(String bucket) {
		this.bucket = bucket;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getCloudObjectName() {
		return cloudObjectName;
	}
	public void setCloudObjectName(String cloudObjectName) {
		this.cloudObjectName = cloudObjectName;
	}
	public String getSitePath() {
		return sitePath;
	}
	public void setSitePath(String sitePath) {
		this.sitePath = sitePath;
	}
	/**
	 * Prints all five fields in one bracketed line; none of them is masked, so whatever they hold
	 * appears wherever this string is logged.
	 */
	@Override
	public String toString() {
		return "DownLoadObjectInfo [objectId=" + objectId
				+ ", cloudObjectName=" + cloudObjectName + ", hostName="
				+ hostName + ", bucket=" + bucket + ", sitePath=" + sitePath
				+ "]";
	}
	
	
}
