/*
 * Result for PlatformCmd.getPrivateDeviceConfig. It has the same shape as the public config
 * result, a DeviceConfig list, but reports a different command. getDeviceConfigs returns the
 * stored list reference unchanged, and null when only a request id was given.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;

import java.util.List;

/**
 * 获取设备私有配置返回Result
 */
public class GetPrivateDeviceConfigResult extends PlatformResult {
    private List<DeviceConfig> list;

    public GetPrivateDeviceConfigResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getPrivateDeviceConfig;
    }

    public GetPrivateDeviceConfigResult(int requestId, List<DeviceConfig> list) {
        this(requestId);
        this.list = list;
    }

    public List<DeviceConfig> getDeviceConfigs() {
        return list;
    }
}
