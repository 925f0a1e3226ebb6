/*
 * Result for PlatformCmd.getDeviceCmd with a list of DeviceCmdInfo. Both constructors set the id
 * and the command, and the list is kept as given. getDeviceCmds returns that same reference, or
 * null if no list was passed.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;

import java.util.List;

/**
 * 获取设备命令列表返回Result
 */
public class GetDeviceCmdResult extends PlatformResult {
    private List<DeviceCmdInfo> list;

    public GetDeviceCmdResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceCmd;
    }

    public GetDeviceCmdResult(int requestId, List<DeviceCmdInfo> list) {
        this(requestId);
        this.list = list;
    }

    public List<DeviceCmdInfo> getDeviceCmds() {
        return list;
    }
}
