/*
 * A plain serializable bean that holds extra descriptive data for one device: its photo path,
 * product code, media support flag, and the maker's name, phone, web site, shop address and logo
 * path. Every getter returns exactly what its setter stored, and fields start as null or false.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class DeviceOtherInfo implements Serializable {
	// 设备id
	protected String deviceId;
	
	// 照片地址
	protected String photoPath;
	
	// 产品型号
	protected String productCode;
	
	// 是否支持报警模式  FALSE不支持  TRUE支持
	protected boolean isMedia;

	// 生产商名字
	protected String facName;
	
	// 生产商客户电话
	protected String facPhoneNumber;
	
	// 生产网址
	protected String facWebSite;
	
	// 生产商购买地址
	protected String facMallSite;
	
	// 生产商logo地址
	protected String facLogoPath;
	

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	
	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	/**
	 * Exposed as isSupportMedia and setSupportMedia over the isMedia field. It returns false until
	 * it is set.
	 */
	public boolean isSupportMedia() {
		return isMedia;
	}

	public void setSupportMedia(boolean isMedia) {
		this.isMedia = isMedia;
	}
	
	
	public String getFacName() {
		return facName;
	}

	public void setFacName(String facName) {
		this.facName = facName;
	}
	
	/**
	 * The phone number, sites and logo path are free-form strings and are not validated here.
	 */
	public String getFacPhoneNumber() {
		return facPhoneNumber;
	}

	public void setFacPhoneNumber(String facPhoneNumber) {
		this.facPhoneNumber = facPhoneNumber;
	}
	
	public String getFacWebSite() {
		return facWebSite;
	}

	public void setFacWebSite(String facWebSite) {
		this.facWebSite = facWebSite;
	}
	
	public String getFacMallSite() {
		return facMallSite;
	}

	public void setFacMallSite(String facMallSite) {
		this.facMallSite = facMallSite;
	}
	
	public String getFacLogoPath() {
		return facLogoPath;
	}

	public void setFacLogoPath(String facLogoPath) {
		this.facLogoPath = facLogoPath;
	}

}
