/*
 * Reports the result of adding one sensor: its device id, a legitimacy verdict for that id, the
 * add type, the owner name and the id of a center device. Values are stored and returned
 * unchanged, and all of them start as null.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;

import java.io.Serializable;

public class SensorAddState implements Serializable {
	private String deviceId;
	private SensorIdLegitimacy state;
	private AddType addType;
	private String ownerName;
	private String centerDeviceId;
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public AddType getAddType() {
		return addType;
	}
	public void setAddType(AddType addType) {
		this.addType = addType;
	}
	public String getCenterDeviceId() {
		return centerDeviceId;
	}
	public void setCenterDeviceId(String centerDeviceId) {
		this.centerDeviceId = centerDeviceId;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public SensorIdLegitimacy getSensorIdLegitimacy() {
		return state;
	}
	/**
	 * Writes the state field that getSensorIdLegitimacy reads, and callers must use this exact
	 * setter name.
	 */
	public void seteSensorIdLegitimacy(SensorIdLegitimacy state) {
		this.state = state;
	}
}
