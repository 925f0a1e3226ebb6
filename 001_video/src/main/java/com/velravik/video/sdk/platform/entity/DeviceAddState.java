/*
 * A plain bean that carries the suggestion for adding one device. It holds the device id, the add
 * type, the owner name and alias, the online state and the supported network setup methods. Each
 * getter returns exactly what its setter stored, with no checks except on the owner alias.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;

import java.io.Serializable;
import java.util.List;

/**
 * 设备添加建议信息
 *
 */
public class DeviceAddState implements Serializable {
	protected String deviceId;
	protected AddType addType;
	protected String ownerName;
	protected String ownerLikeName;
	protected OnlineType onlineType;
	/** 设备所支持的配置网络的方式 */
	protected List<NetworkConfigureMethod> networkConfigureMethods;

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

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerLikeName() {
		return ownerLikeName;
	}

	/**
	 * Converts null to an empty string, so once this setter has run, getOwnerLikeName never
	 * returns null. Before any call, the field is still null.
	 */
	public void setOwnerLikeName(String ownerLikeName) {
		if (ownerLikeName == null) {
			this.ownerLikeName = "";
		} else {
			this.ownerLikeName = ownerLikeName;
		}
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
	}

	/**
	 * 获取设备所支持的配置网络的方式
	 * 
	 * @return
	 */
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return networkConfigureMethods;
	}

	/**
	 * 设置设备所支持的配置网络的方式
	 * 
	 * @param networkConfigureMethods
	 */
	public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
		this.networkConfigureMethods = networkConfigureMethods;
	}
}
