package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;
import java.util.Map;

/**
 * function：获取设备共享用户列表返回Result
 *
 */

public class GetDeviceShareListResult extends PlatformResult {
    private int total;
    private Map<String, List<String>> map;
    private List<String> deviceIds;

    /**
     * All constructors chain to the full one, so reqCmd is always getDeviceShareList.
     */
    public GetDeviceShareListResult(int requestId) {
        this(requestId, null, null, 0);
    }

    public GetDeviceShareListResult(int requestId, List<String> deviceIds) {
        this(requestId, deviceIds, null, 0);
    }

    public GetDeviceShareListResult(int requestId, List<String> deviceIds, Map<String, List<String>> map, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceShareList;
        this.map = map;
        this.total = total;
        this.deviceIds = deviceIds;
    }

    /**
     * get share data
     *
     * @return map of user data
     */
    public Map<String, List<String>> getAllShareData() {
        // Null when built by either of the shorter constructors.
        return map;
    }

    /**
     * get deivce ID list
     *
     * @return device ID list
     */
    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * get devide ID's list of shared users
     *
     * @param deviceId device ID
     * @return the shared users of specific device
     */
    public List<String> getShareData(String deviceId) {
        // Returns null both when no map was given and when the device has no entry, and the two
        // cases can't be told apart.
        return map == null ? null : map.get(deviceId);
    }

    /**
     * get total
     *
     * @return total count
     */
    public int getTotal() {
        // total is 0 unless set by the full constructor.
        return total;
    }
}
