/*
 * Describes a device found on the local network and builds Connection objects from its fields.
 * createConnection snapshots deviceId, ip, p2pPort and deviceType, plus credentials when both are
 * set. getConnection creates one connection lazily and caches it under the instance lock, while
 * getNewConnection returns a fresh, uncached one on each call. Set address fields before the first
 * getConnection, because these setters only change fields and leave an existing connection
 * untouched. Credentials are the exception, since setAccessAuth also pushes them to the cached
 * connection.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

/**
 * 设备基本信息, 包括序列号，设备 ID,IP 地址等。
 * 
 */
public class LanDevice implements Serializable {
	protected static final long serialVersionUID = -6022464969531921532L;
	protected String deviceId;
    protected String sn;
    protected String apiVersion;
    protected DeviceType deviceType;
    protected int channelNum;
    protected String ip;
    protected String netmask;
    protected int p2pPort;
    protected boolean isMyDevice;
    protected Connection connection;
    protected String username;
    protected String password;

    public LanDevice() {
        super();
    }

    public LanDevice(LanDevice device) {
    	// Copies every field except username and password. Calling device.getConnection() makes
    	// the source create and cache a connection if it had none, and both objects then share
    	// that instance.
    	deviceId = device.getDeviceId();
        sn = device.getSn();
        apiVersion = device.getApiVersion();
        deviceType = device.getDeviceType();
        channelNum = device.getChannelNum();
        ip = device.getIp();
        netmask = device.getNetmask();
        p2pPort = device.getP2pPort();
        connection = device.getConnection();
        isMyDevice = device.isMyDevice();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof LanDevice)) return false;
        LanDevice otherDevice = (LanDevice) object;
        // Identity is deviceId alone; hashCode maps a null id to 0.
        return this.deviceId.equals(otherDevice.deviceId);
    }

    @Override
    public int hashCode() {
        return deviceId != null ? deviceId.hashCode() : 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public int getP2pPort() {
        return p2pPort;
    }

    public void setP2pPort(int p2pPort) {
        this.p2pPort = p2pPort;
    }

    public synchronized void setAccessAuth(String username, String password) {
        this.username = username;
        this.password = password;
        // Reaches only the cached connection; connections from getNewConnection get their
        // credentials through createConnection instead.
        if (this.connection != null) this.connection.setLocalAccessAuth(username, password);
    }

    public synchronized Connection getConnection() {
        if (connection == null) {
            connection = createConnection();
        }
        return connection;
    }

    public Connection getNewConnection() {
        return createConnection();
    }

    protected Connection createConnection() {
        Connection connection = new Connection(deviceId);
        connection.setLocalAccessAddress(ip, p2pPort);
        connection.setLocalDeviceType(deviceType);
        // Auth is applied only when both username and password are non-null; otherwise the
        // connection is left without it.
        if (username != null && password != null) connection.setLocalAccessAuth(username, password);
        return connection;
    }

    public boolean isMyDevice() {
        return isMyDevice;
    }

    public void setIsMyDevice(boolean isMyDevice) {
        this.isMyDevice = isMyDevice;
    }

    @Override
    public String toString() {
        // The password is left out of the text, and the connection field is read directly, so this
        // never creates a connection.
        return "LanDevice [deviceId=" + deviceId + ", sn=" + sn + ", apiVersion=" + apiVersion + ", deviceType=" + deviceType + ", channelNum=" + channelNum + ", ip=" + ip + ", netmask=" + netmask + ", p2pPort="
                + p2pPort + ", connection=" + connection + ", username=" + username + "]";
    }





}
