package com.velravik.video.sdk.platform.response.v4;

/**
 * Function:获取设备私有自定义配置
 * open.private.get_device_config
 */
public class GetPrivateDeviceConfigResponse {
    /**
     * device_id : String
     * device_config : String
     */
    public String device_id;
    /**
     * Same shape as GetDeviceConfigResponse, but for open.private.get_device_config.
     */
    public String device_config;

}
