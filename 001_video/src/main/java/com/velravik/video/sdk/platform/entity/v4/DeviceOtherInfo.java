/*
 * Holds the rest of a device's descriptive data: a photo path, its product package code, whether
 * it supports multimedia messages, the maker's name, phone, website, shop and logo, its product
 * types and the network configuration methods it supports. It is a plain serializable holder with
 * no checks, and its lists are stored and returned as the same references the caller passed.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: DeviceOtherInfo
 * @Description:  设备其余信息
 * 
 *
 */
public class DeviceOtherInfo implements Serializable{
	/**
	 * No serialVersionUID is declared, so the derived one changes whenever fields are added or
	 * altered.
	 */
	protected String deviceId;								//设备ID
	protected String photoPath;								//设备相关照片链接
	protected String productCode;							//商品套餐名称
	protected boolean isMedia;									//是否支持彩信
	protected String facName;									//厂商名称
	protected String facPhoneNumber;							//厂商联系方式
	protected String facWebSite;								//厂商官网地址
	protected String facMallSite;								//厂商商铺地址
	protected String facLogoPath;								//厂商logo路径
	protected List<ProductType> productType;								//商品类型
	/**
	 * Reached through getSupportNetworkConfigureMethods and setSupportNetworkConfigureMethods
	 * rather than through accessors named after the field.
	 */
	protected List<NetworkConfigureMethod> netWorkConfigureList;               //支持的配网类型
	
	
	public List<ProductType> getProductType() {
		return productType;
	}
	public void setProductType(List<ProductType> productType) {
		this.productType = productType;
	}
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return netWorkConfigureList;
	}
	public void setSupportNetworkConfigureMethods(
			List<NetworkConfigureMethod> networkConfigureMethods) {
		this.netWorkConfigureList = networkConfigureMethods;
	}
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
	 * The isMedia field is exposed as isSupportMedia and setSupportMedia, so bean-style tools see
	 * a boolean property named supportMedia, not media.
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
