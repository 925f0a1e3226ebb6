/*
 * Holds the work states of a set of devices for a queryDeviceState request and answers per-device
 * lookups against that list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;

import java.util.List;

/**
 * function：获取设备状态返回Result
 *
 */
@SuppressWarnings("unused")
public class QueryDeviceStateResult extends PlatformResult {
    private int total;
    private List<DeviceWorkState> list;

    public QueryDeviceStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.queryDeviceState;
    }

    public QueryDeviceStateResult(int requestId, List<DeviceWorkState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    /**
     * get work state of specific device
     *
     * @param deviceId device ID
     * @return device work state
     */
    public WorkState getDeviceState(String deviceId) {
        // Scans the list in order and returns the first entry whose ID matches. A null list, a
        // null ID or no match all fall through to OFFLINE, so an unknown ID reports the device as
        // offline rather than returning null.
        if (null != list && null != deviceId) {
            for (DeviceWorkState state : list) {
                if (deviceId.equals(state.getDeviceId())) {
                    return state.getWorkState();
                }
            }
        }
        return WorkState.OFFLINE;
    }
}
