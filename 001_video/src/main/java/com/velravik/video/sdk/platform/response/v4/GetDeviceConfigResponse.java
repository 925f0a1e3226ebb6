/*
 * Holds a device ID and its configuration string as returned fields.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * Function:获取设备自定义配置
 * open.device.get_device_config
 *
 */
public class GetDeviceConfigResponse {
    public String device_id;
    public String device_config;
}
