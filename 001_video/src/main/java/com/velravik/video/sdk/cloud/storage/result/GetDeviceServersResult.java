/*
 * Tags a getDeviceServers reply with its request id and command; it carries no server data.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * Result of getDeviceServers.
 */
public class GetDeviceServersResult extends PlatformResult {

    public GetDeviceServersResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceServers;
    }
}
