package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 获取设备能力集返回
 * open.device.get_device_feature
 *
 */
public class GetDeviceFeatureResponse {
    /**
     * device_feature : String
     * device_id : String
     */
    public String device_feature;
    /**
     * Like device_feature above, this is the plain String from the response.
     */
    public String device_id;
}
