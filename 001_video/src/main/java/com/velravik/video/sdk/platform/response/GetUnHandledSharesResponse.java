/*
 * Describes one pending share offered to the user: the device's id, serial, type, channel count
 * and class code, the owner's names, and the name the sharer gave. The fields are package-private
 * and have getters only, so code outside the package can read them but not set them.
 */
package com.velravik.video.sdk.platform.response;

public class GetUnHandledSharesResponse {

    String like_name;//分享给的人的称呼
    /**
     * 设备id
     */
    String device_id;
    String sn;
    /**
     * 设备类型
     */
    int device_type;
    /**
     * 媒体通道数(0：表示不区分通道
     >0：表示有效通道数
     -1：表示无效)
     */
    int channel_num;
    /**
     * 设备主人用户名
     */
    String owner_name;
    /**
     * 设备主人的like-name
     */
    String owner_like_name;
    /**
     * 代表设备的类型：
     * -1无效
     * 0标识网络摄像机
     * 1代表开关类
     * 2代表门锁类
     */
    String class_code;


    public String getDevice_id() {
        return device_id;
    }

    public String getLike_name() {
        return like_name;
    }

    public String getSn() {
        return sn;
    }

    public int getDevice_type() {
        return device_type;
    }

    public int getChannel_num() {
        return channel_num;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getOwner_like_name() {
        return owner_like_name;
    }

    public String getClass_code() {
        return class_code;
    }
}
