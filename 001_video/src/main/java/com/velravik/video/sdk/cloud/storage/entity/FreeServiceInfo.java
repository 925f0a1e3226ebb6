/*
 * Holds a free service package offer: the package id, its expiry time and the list of FreeService
 * entries it covers, with no checks in any accessor.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.util.List;

/**
 * @hide
 */
public class FreeServiceInfo {
	private int packageId;
	private long expireTime;
	private List<FreeService> freeServices;
	
	/**
	 * Returns the stored list itself, so changes made to it reach this object.
	 */
	public List<FreeService> getFreeServices() {
		return freeServices;
	}
	public void setFreeServices(List<FreeService> freeServices) {
		this.freeServices = freeServices;
	}
	public int getPackageId() {
		return packageId;
	}
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}
	public long getExpireTime() {
		return expireTime;
	}
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
	
}
