/*
 * Serializable summary of a user's cloud service usage for one service type: its state, total and
 * used space, total and used count, and a duration. Total space is an int while used space is a
 * float, so used space can carry fractions the total cannot; nothing here checks that used amounts
 * stay within their totals.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.io.Serializable;

/**
 * @hide
 */
public class StatisticalCloudInfo implements Serializable{
	private ServiceType serviceType;
	private ServiceState serviceState;
	private int spaceSize;
	private float usedSpaceSize;
	private int num;
	private int usedNum;
	
	private int timeLen;//时长
	
	
	public ServiceType getServiceType() {
		return serviceType;
	}
	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}
	public ServiceState getServiceState() {
		return serviceState;
	}
	public void setServiceState(ServiceState serviceState) {
		this.serviceState = serviceState;
	}
	
	public int getSpaceSize() {
		return spaceSize;
	}
	public void setSpaceSize(int spaceSize) {
		this.spaceSize = spaceSize;
	}
	public float getUsedSpaceSize() {
		return usedSpaceSize;
	}
	public void setUsedSpaceSize(float usedSpaceSize) {
		this.usedSpaceSize = usedSpaceSize;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getUsedNum() {
		return usedNum;
	}
	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}
	public int getTimeLen() {
		return timeLen;
	}
	/**
	 * Stores the argument under timeLen; the parameter keeps the snake_case name time_len.
	 */
	public void setTimeLen(int time_len) {
		this.timeLen = time_len;
	}
	
}
