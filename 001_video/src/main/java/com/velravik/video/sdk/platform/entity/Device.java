/*
 * Extends a LAN device with account-side data: alias, owner, how the device was obtained, its
 * online, collection, share and product types, its network setup methods and its features. A
 * LocationBaseInfo object mirrors location and ip; setLocation, setIp and both converting
 * constructors keep it in step. A Connection is created lazily, carries the stored username and
 * password, and receives new credentials whenever setAccessAuth runs.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 平台设备类 <br>
 * 主要增加了设备的一些信息，如设备昵称，用户的昵称， 签名等、设备连接信息等...
 */
public class Device extends LanDevice implements Serializable {
    /**
     * Changing this value makes previously serialized Device objects fail to deserialize.
     */
    private static final long serialVersionUID = -4484270148821816959L;
    protected String alias;              // 设别昵称
    protected String location;              // 地理位置
    protected String ownerAccount;          // 拥有者帐号
    protected String ownerAlias;            // 拥有者昵称
    protected GetType getType;               // 设备获取方式
    protected OnlineType onlineType;           // 在线类型
    protected CollectionType collectionType;     // 收藏类型
    protected ShareType shareType;           // 分享类型
    protected ProductType productType;         // 产品类型

    /** 设备所支持的配置网络的方式 */
    protected List<NetworkConfigureMethod> networkConfigureMethods;
    /** 设备所拥有的硬件特性 */
    protected Set<Feature> features;
    /** 设备某些基本信息 */
    protected LocationBaseInfo locationBaseInfo;
    protected boolean isConfirm;//设备的联系人是否确认
    public Device() {

    }

    /**
     * 用于继承的拷贝构造函数
     */
    public Device(Device device) {
        deviceId = device.getDeviceId();
        alias = device.getAlias();
        sn = device.getSn();
        deviceType = device.getDeviceType();
        channelNum = device.getChannelNum();

        location = device.getLocation();
        ip = device.getIp();
        
        // Creates the location holder from the copied location and ip when it is missing, and
        // otherwise overwrites both values so it matches the copied fields.
        if(locationBaseInfo==null){
        	locationBaseInfo = new LocationBaseInfo(location, ip);
        }else{
        	locationBaseInfo.setLocation(location);
        	locationBaseInfo.setIpAddress(ip);
        }
        
        ownerAlias = device.getOwnerAlias();
        ownerAccount = device.getOwnerAccount();
        getType = device.getGetType();
        onlineType = device.getOnlineType();
        collectionType = device.getCollectionType();
        shareType = device.getShareType();
        productType = device.getProductType();
        networkConfigureMethods = device.getSupportNetworkConfigureMethods();
        features = device.getFeatures();
        isConfirm = device.isConfirm();
        apiVersion = device.getApiVersion();
        netmask = device.getNetmask();
        p2pPort = device.getP2pPort();
        isMyDevice = device.isMyDevice();
        connection = device.getConnection();
    }

    /**
     * 用于局域网设备转换成平台设备
     */
    public Device(LanDevice lanDevice) {
        deviceId = lanDevice.getDeviceId();
        sn = lanDevice.getSn();
        deviceType = lanDevice.getDeviceType();
        channelNum = lanDevice.getChannelNum();

        ip = lanDevice.getIp();
        if(locationBaseInfo==null) {
        	locationBaseInfo = new LocationBaseInfo();
        	locationBaseInfo.setIpAddress(ip);
        }else{
        	locationBaseInfo.setIpAddress(ip);
        }

        apiVersion = lanDevice.getApiVersion();
        netmask = lanDevice.getNetmask();
        p2pPort = lanDevice.getP2pPort();
        alias = deviceId;
        onlineType = OnlineType.ONLINE;
        collectionType = CollectionType.NOT_COLLECT;
        shareType = ShareType.NONE;
        isMyDevice = lanDevice.isMyDevice();
        // The connection is taken from the LAN device, so getConnection only builds a new one
        // through createConnection if this is null.
        connection = lanDevice.getConnection();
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
     * Also updates or lazily creates locationBaseInfo, so getLocationBaseInfo reflects the new
     * location.
     */
    public void setLocation(String location) {
        this.location = location;
        if(locationBaseInfo==null) {
        	locationBaseInfo = new LocationBaseInfo();
        	locationBaseInfo.setLocation(location);
        }else{
        	locationBaseInfo.setLocation(location);
        }
    }
    
    @Override
    public void setIp(String ip) {
        // The parent stores the ip first, and then the same value is mirrored into
        // locationBaseInfo.
        super.setIp(ip);
        if(locationBaseInfo==null) {
        	locationBaseInfo = new LocationBaseInfo();
        	locationBaseInfo.setIpAddress(ip);
        }else{
        	locationBaseInfo.setIpAddress(ip);
        }
    }
    
    /**
     * Returns null for a default-constructed Device until setLocation or setIp has been called.
     */
    public LocationBaseInfo getLocationBaseInfo(){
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

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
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

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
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

    /**
     * 获取设备所拥有的硬件特性
     *
     * @return
     */
    public Set<Feature> getFeatures() {
        return features;
    }

    /**
     * 设置设备的硬件特性
     *
     * @param features
     */
    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    /**
     * Synchronized with getConnection. A concurrent getConnection either finds the existing
     * connection, which is updated below, or creates one later that already uses the new
     * credentials.
     */
    @Override
    public synchronized void setAccessAuth(String username, String password) {
        this.username = username;
        this.password = password;
        if (connection != null) {
            connection.setOnlineAccessAuth(username, password);
        }
    }

    /**
     * Lazily creates and caches one connection. Synchronization means concurrent callers all
     * receive the same instance.
     */
    @Override
    public synchronized Connection getConnection() {
        if (connection == null) {
            connection = createConnection();
        }
        return connection;
    }

    /**
     * 获取一个新的连接，不管连接是否已存在
     *
     * @return
     */
    @Override
    public Connection getNewConnection() {
        return createConnection();
    }

    @Override
    protected Connection createConnection() {
        // 公网连接
        Connection connection = new Connection(deviceId);
        connection.setOnlineAccessAuth(username, password);
        return connection;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }
}
