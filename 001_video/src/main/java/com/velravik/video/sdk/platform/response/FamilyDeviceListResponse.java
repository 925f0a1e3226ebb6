/*
 * Describes one device shared within a family group: its identity, channel count, location and
 * owner, how the user got it, its online state, favourite and share flags, class code, supported
 * network setup modes and feature string.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyDeviceListResponse {
    public String device_id;
    public String sn;
    public int device_type;
    public int channel_num;		//设备通道个数
    public String location;
    public String ipaddr;
    public String owner_name;		//设备用户绑定信息(多用户登录于同一个设备，只有绑定的用户才可以控制设备)
    public String owner_like_name;
    public int get_type;	//1.手机注册绑定获取, 2.UID方式获取, 3.'我的设备'之外的方式获取 4.亲情账号共享方式获取
    public int online; 		// 1:在线, 2:不在线
    public String like_name;
    public int is_like;
    public int share_type; //1普通 2亲情共享
    
    public String class_code;
    
    public int[] sup_netset;
    public String device_feature;
}
