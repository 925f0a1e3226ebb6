/*
 * Gives one device's details: id, serial, type, channels, location, IP, owner, online state, like
 * name, class code and supported network setup modes.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceDetailInfoResponse {
    public String device_id;
    public String sn;
    public int device_type;
    public int channel_num;
    public String location;
    public String ipaddr;
    public String owner_name;
    public String owner_like_name;
    /**
     * 设备在线状态：
     * 0：未知
     * 1：在线
     * 2：离线
     */
    public int online;
    public String like_name;
    public String class_code;
    public int[] sup_netset;

}
