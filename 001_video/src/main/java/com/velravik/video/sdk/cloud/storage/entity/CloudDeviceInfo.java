/*
 * Mutable holder for one device channel's cloud-storage view: which device and channel it is, its
 * type, cover picture URL, alias, the cloud product type, and three flags for cloud support,
 * online state and whether cloud storage is switched on. Each field is read and written only
 * through a plain getter and setter pair, with no checks or defaults beyond Java's own (null
 * references, zero channel, false flags).
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.cloud.storage.constant.DeviceType;

/**
 * @hide
 */
public class CloudDeviceInfo {
    /**
     * 设备类型
     */
    private DeviceType deviceType;
    /**
     * 设备封面
     */
    private String picUrl;
    /**
     * 云存产品类型
     */
    private CloudProductType cloudProductType;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备通道号
     */
    private int channel;
    /**
     * 设备昵称
     */
    private String alias;
    /**
     * 此设备是否支持云存
     */
    private boolean isSupport;

    /**
     * 此设备在线状态
     */
    private boolean isOnline;

    /**
     * 是否开启云存
     */
    private boolean isOpenCloudStorage;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public CloudProductType getCloudProductType() {
        return cloudProductType;
    }

    public void setCloudProductType(CloudProductType cloudProductType) {
        this.cloudProductType = cloudProductType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;

    }

    /**
     * The three boolean flags are not named alike: this one pairs isSupport with setSupport, while
     * the other two use setIsOnline and setIsOpenCloudStorage, so code that maps fields by
     * accessor name has to allow for both forms.
     */
    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOpenCloudStorage(boolean isOpenCloudStorage) {
        this.isOpenCloudStorage = isOpenCloudStorage;
    }

    public boolean isOpenCloudStorage() {
        return isOpenCloudStorage;
    }
}
