/*
 * Holds one device's account-side details (alias, owner, online, collection and share state,
 * product types, supported commands, features and house, area and hub links) on top of the LAN
 * fields it inherits from LanDevice, and hands out Connection objects for that device. Location
 * and ip are mirrored into a LocationBaseInfo, which the copying constructors, setLocation and
 * setIp create or update so that it follows both values. Credentials given to setAccessAuth feed
 * every connection that createConnection builds afterwards, and are also pushed into the cached
 * one. getConnection creates one connection lazily and caches it, while getNewConnection builds a
 * fresh one on each call.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.v4.DependType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 设备信息
 * 
 */
public class Device extends LanDevice implements Serializable {

	/**
	 * Kept fixed so that serialized Device objects stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 3988263600081640155L;
	/**
	 * 设备别名
	 */
	private String alias;
	private String location;
	private String ownerAccount;
	private String ownerAlias;
	private GetType getType;
	private OnlineType onlineType;
	private CollectionType collectionType;
	private ShareType shareType;
	private List<ProductType> productType;
	private List<NetworkConfigureMethod> netWorkConfigureList;
	private Set<Feature> deviceFeatureSet;
	private List<DeviceSupportCmd> deviceSupportCmdList;
	/**
	 * Mirror of location and ip; it is null after the no-argument constructor until setLocation or
	 * setIp is first called, and from then on those setters keep it in step.
	 */
	private LocationBaseInfo locationBaseInfo;
	/**
	 * Exposed as getHouseId and setHouseId; areaGuid and hubId likewise map to getAreaId and
	 * getHubDeviceId.
	 */
	private String houseGuid;
	private String areaGuid;
	private String hubId;
	/**
	 * Set only through setIsHubDevice, and independent of hubId; nothing here derives one from the
	 * other.
	 */
	private boolean isHubDevice;
	/**
	 * 依赖类型
	 */
	private DependType dependType;
	
	public Device() {
		super();
	}

	
	/**
	 * Copies the fields one by one, and lists, the feature set and the connection are taken as
	 * references, so the new Device shares those collections with the source.
	 */
	public Device(Device device) {
		super();
		this.deviceId = device.getDeviceId();
		this.alias = device.getAlias();
		this.sn = device.getSn();
		this.deviceType = device.getDeviceType();
		this.channelNum = device.getChannelNum();
		this.location = device.getLocation();
		this.ip = device.getIp();
		// A new LocationBaseInfo is built from the copied location and ip rather than shared, so a
		// later setLocation or setIp on either device leaves the other's untouched.
		if(locationBaseInfo == null){
			locationBaseInfo = new LocationBaseInfo(location, ip);
		}else{
			locationBaseInfo.setLocation(location);
			locationBaseInfo.setIpAddress(ip);
		}
		this.ownerAccount = device.getOwnerAccount();
		this.ownerAlias = device.getOwnerAlias();
		this.getType = device.getGetType();
		this.onlineType = device.getOnlineType();
		this.collectionType = device.getCollectionType();
		this.shareType = device.getShareType();
		this.productType = device.getProductTypes();
		this.netWorkConfigureList = device.getSupportNetworkConfigureMethods();
		this.deviceFeatureSet = device.getFeatures();
		this.deviceSupportCmdList = device.getSupportCmds();
		this.dependType = device.getDependType();
		this.houseGuid = device.getHouseId();
		this.areaGuid = device.getAreaId();
		this.hubId = device.getHubDeviceId();
		this.apiVersion = device.getApiVersion();
		this.netmask = device.getNetmask();
		this.p2pPort = device.getP2pPort();
		// If the source is a Device with no connection yet, its getConnection creates and caches
		// one first, so after this line both devices hold the same Connection instance.
		this.connection = device.getConnection();
	}
	
	/**
	 * 只有少数几项参数可用
	 * @param lanDevice
	 */
	public Device(LanDevice lanDevice) {
		// Only LAN-level fields are taken over, and account-side fields get fixed defaults: the
		// alias becomes the device ID, and the device counts as online, not collected and not
		// shared. Owner, location, product and feature fields stay null.
		super();
		this.deviceId = lanDevice.getDeviceId();
		this.sn = lanDevice.getSn();
		this.deviceType = lanDevice.getDeviceType();
		this.channelNum = lanDevice.getChannelNum();
		this.ip = lanDevice.getIp();
		// Only the ip goes into the LocationBaseInfo here, so its location stays unset until
		// setLocation is called.
		if(locationBaseInfo == null){
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		}else{
			locationBaseInfo.setIpAddress(ip);
		}
		
		this.apiVersion = lanDevice.getApiVersion();
		this.netmask = lanDevice.getNetmask();
		this.p2pPort = lanDevice.getP2pPort();
		this.alias = deviceId;
		this.onlineType = OnlineType.ONLINE;
		this.collectionType = CollectionType.NOT_COLLECT;
		this.shareType = ShareType.NONE;
		// Takes whatever the LanDevice's own getConnection returns and shares it, rather than
		// building one with this class's createConnection.
		this.connection = lanDevice.getConnection();
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Besides the field, this writes the same value into locationBaseInfo and creates that object
	 * if needed, so getLocationBaseInfo shows the latest location.
	 */
	public void setLocation(String location) {
		this.location = location;
		if(locationBaseInfo == null){
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setLocation(location);
		}else{
			locationBaseInfo.setLocation(location);
		}
	}

	@Override
	public void setIp(String ip) {
		super.setIp(ip);
		if(locationBaseInfo == null){
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		}else{
			locationBaseInfo.setIpAddress(ip);
		}
	}

	/**
	 * Returns null if this object came from the no-argument constructor and neither setLocation
	 * nor setIp has been called.
	 */
	public LocationBaseInfo getLocationBaseInfo() {
		return locationBaseInfo;
	}

	public String getOwnerAccount() {
		return ownerAccount;
	}

	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	public String getOwnerAlias() {
		return ownerAlias;
	}

	public void setOwnerAlias(String ownerName) {
		this.ownerAlias = ownerName;
	}

	public GetType getGetType() {
		return getType;
	}

	public void setGetType(GetType getType) {
		this.getType = getType;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(OnlineType online) {
		this.onlineType = online;
	}

	public CollectionType getCollectionType() {
		return collectionType;
	}

	public void setCollectionType(CollectionType collectionType) {
		this.collectionType = collectionType;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public List<ProductType> getProductTypes() {
		return productType;
	}

	public void setProductTypes(List<ProductType> productType) {
		this.productType = productType;
	}

	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return netWorkConfigureList;
	}

	public void setSupportNetworkConfigureMethods(
			List<NetworkConfigureMethod> networkConfigureMethods) {
		this.netWorkConfigureList = networkConfigureMethods;
	}

	public Set<Feature> getFeatures() {
		return deviceFeatureSet;
	}

	public void setFeatures(Set<Feature> features) {
		this.deviceFeatureSet = features;
	}
	
	public List<DeviceSupportCmd> getSupportCmds() {
		return deviceSupportCmdList;
	}

	public void setSupportCmds(List<DeviceSupportCmd> supportCmds) {
		this.deviceSupportCmdList = supportCmds;
	}


	public String getHouseId() {
		return houseGuid;
	}

	public void setHouseId(String houseGuid) {
		this.houseGuid = houseGuid;
	}

	public String getAreaId() {
		return areaGuid;
	}

	public void setAreaId(String areaGuid) {
		this.areaGuid = areaGuid;
	}

	public String getHubDeviceId() {
		return hubId;
	}

	public void setHubDeviceId(String hubId) {
		this.hubId = hubId;
	}

	public void setIsHubDevice(boolean hubDevice) {
		isHubDevice = hubDevice;
	}

	public boolean isHubDevice() {
		return isHubDevice;
	}

	public DependType getDependType() {
		return dependType;
	}

	public void setDependType(DependType dependType) {
		this.dependType = dependType;
	}

	@Override
	public void setAccessAuth(String user, String pwd) {
		this.username = user;
		this.password = pwd;
		if (this.connection != null) {
			this.connection.setOnlineAccessAuth(user, pwd);
		}
	}


	@Override
	public synchronized Connection getConnection() {
		if (connection == null) {
			connection = createConnection();
		}
		return connection;
	}


	@Override
	public Connection getNewConnection() {
		return createConnection();
	}

	@Override
	protected Connection createConnection() {
		Connection connection = new Connection(deviceId);
		connection.setOnlineAccessAuth(username, password);
		return connection;
	}

	@Override
	public String toString() {
		// The username is included but the password is left out; the inherited LAN fields follow
		// the marker comment.
		return "Device [alias=" + alias + ", location=" + location
				+ ", ownerAccount=" + ownerAccount + ", ownerAlias="
				+ ownerAlias + ", getType=" + getType + ", onlineType="
				+ onlineType + ", collectionType=" + collectionType
				+ ", shareType=" + shareType + ", productType=" + productType
				+ ", netWorkConfigureList=" + netWorkConfigureList
				+ ", deviceFeatureSet=" + deviceFeatureSet
				+ ", deviceSupportCmdList=" + deviceSupportCmdList
				+ ", locationBaseInfo=" + locationBaseInfo + ", houseGuid="
				+ houseGuid + ", areaGuid=" + areaGuid + ", hubId=" + hubId
				+ ", dependType=" + dependType 
				//lan
				+ ", deviceId=" + deviceId + ", sn=" + sn
				+ ", apiVersion=" + apiVersion + ", deviceType=" + deviceType
				+ ", channelNum=" + channelNum + ", ip=" + ip + ", netmask="
				+ netmask + ", p2pPort=" + p2pPort + ", connection="
				+ connection + ", username=" + username
				+ "]";
	}

}
