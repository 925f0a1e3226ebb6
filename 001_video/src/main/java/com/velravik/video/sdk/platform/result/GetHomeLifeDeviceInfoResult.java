package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceHomeLifeInfo;

import java.util.List;

/**
 * function：获取生命体征类设备返回Result
 *
 */
public class GetHomeLifeDeviceInfoResult extends PlatformResult {
    private List<DeviceHomeLifeInfo> list;

    public GetHomeLifeDeviceInfoResult(int requestId) {
        this(requestId, null);
    }

    public GetHomeLifeDeviceInfoResult(int requestId, List<DeviceHomeLifeInfo> list) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getHomeLifeDeviceInfo;
        this.list = list;
    }

    /**
     * get device bed info list
     *
     * @return device bed info list
     */
    public List<DeviceHomeLifeInfo> getDeviceSensorInfoList() {
        // Null when built with the one-argument constructor.
        return list;
    }

    /**
     * get specific device bed info
     *
     * @param deviceId device ID
     * @return the bed info of specific device
     * @see #getDeviceSensorInfoList()
     */
    public DeviceHomeLifeInfo getDeviceSensorInfo(String deviceId) {
        // A linear scan returning the first match. A null list or no match gives null.
        if (null != list) {
            for (DeviceHomeLifeInfo homeLifeInfo : list) {
                // Calls equals on each entry's ID, so a null deviceId argument never matches.
                if (homeLifeInfo.getDeviceId().equals(deviceId)) {
                    return homeLifeInfo;
                }
            }
        }
        return null;
    }
}
