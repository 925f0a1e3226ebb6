package com.velravik.video.sdk.platform.response;

/**
 * online uses 2 for offline and 0 for unknown, so test online == 1 rather than nonzero. sup_netset
 * and the String fields stay null when unset.
 */
public class UserDeviceListResponse {
	/**
	 * 设备id
	 */
	public String device_id;
	/**
	 * 设备like-name
	 */
    public String like_name;
    public String sn;
    
    /**
     * 设备类型
     */
    public int device_type;
    
    /**
     * 媒体通道数(0：表示不区分通道
					>0：表示有效通道数
					-1：表示无效)
     */
    public int channel_num;
    
    /**
     * 设备所在地
     */
    public String location;
    public String ipaddr;
    
    /**
     * 设备主人用户名
     */
    public String owner_name;
    
    /**
     * 设备主人的like-name
     */
    public String owner_like_name;
    /**
     * 1.手机注册绑定获取
     * 2.UID方式获取
     * 3.
     * '我的设备'之外的方式获取
     * 4.亲情账号共享方式获取
     */
    public int get_type;
    /**
     * 设备在线状态：
     * 0：未知
     * 1：在线
     * 2：离线
     */
    public int online;
    
    /**
     * 标识用户是否收
	藏该设备：0-未收藏
	 1-收藏
     */
    public int is_like;
    
    /**
     * 代表分享列表中的设备的分享类型
     * -1无效
     * 0报警分享
     * 1普通分享
     * 2亲情共享
     * 3普通媒体共享
     */
    public int share_type;
    
    /**
     * 代表设备的类型：
     * -1无效
     * 0标识网络摄像机
     * 1代表开关类
     * 2代表门锁类
     */
    public String class_code;
    
    /**
     * 设备支持的联网类型：
     * 1联网（IPC联网, SD801联网）
     * 2声波（IPC 2.0版本联网, SD801 3.0版本联网）
     * 3 wifimate（3.0版本联网）
     * 4二维码
     * 5联接AP（IPC 2.0版本联网）
     * 6晶片帮设备联接AP（AC365）2.0版本联网
     * 7国电A9联网
     * 8 AP 4.0联网
     * 9 小度联网
     */
    public int[] sup_netset;
    
    /**
     * 设备支持功能信息：
     * (m-主码流，s-辅码流，a-音频码流，t-微信码流，p-语音对讲，
     * q-亲情账号共享，d-DDNS，十进制0~29一位或多位组合，如有“m,s,a,d”，
     * 表示 0,1,2,3，“0,1”表示设备支持0,1,不支持2,3项功能，
     * 主码流和辅码流必须支持，其他功能可选支持)
     */
    public String device_feature;
    
    /**
     * 亲情账号审核的状态 1/0 代表 通过 拒绝
     */
    public int is_confirm;
    
}
