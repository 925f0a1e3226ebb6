/*
 * Carries the result of checking a device against a user: whether it is bound, whether it already
 * exists, its online state, the owning account and that owner's alias, and its product types. It
 * is a plain serializable holder with getters and setters and performs no checks of its own.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: DeviceCheckInfo
 * @Description: 将设备跟用户的关系检查后的信息 
 * 
 *
 */
public class DeviceCheckInfo implements Serializable{

	/**
	 * No serialVersionUID is declared, so the serialization runtime derives one from the class
	 * structure, and any change to the fields changes it.
	 */
	protected String deviceId;			//设备ID
	protected AddState addState;			//设备绑定状态
	protected ExistState existState;		//设备是否已存在
	protected OnlineType onlineType; 		//设备在线状态
	protected String ownerName;			//设备属于哪个账号  
	protected String ownerLikeName;		//设备主人的别名
	protected List<ProductType> productTypeList;			//支持的商品类型列表
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public AddState getAddState() {
		return addState;
	}
	public void setAddState(AddState addState) {
		this.addState = addState;
	}
	public ExistState getExistState() {
		return existState;
	}
	public void setExistState(ExistState existState) {
		this.existState = existState;
	}
	public OnlineType getOnlineType() {
		return onlineType;
	}
	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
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
	public void setOwnerLikeName(String ownerLikeName) {
		this.ownerLikeName = ownerLikeName;
	}
	/**
	 * Returns the stored list reference itself; the accessor name differs from the field name
	 * productTypeList.
	 */
	public List<ProductType> getProductTypes() {
		return productTypeList;
	}
	public void setProductTypes(List<ProductType> productTypeList) {
		this.productTypeList = productTypeList;
	}
	/**
	 * productTypeList is not included in this text.
	 */
	@Override
	public String toString() {
		return "DeviceCheckInfo [deviceId=" + deviceId + ", addState="
				+ addState + ", existState=" + existState + ", onlineType=" + onlineType + ", ownerName=" + ownerName
				+ ", ownerLikeName=" + ownerLikeName + "]";
	}
}
