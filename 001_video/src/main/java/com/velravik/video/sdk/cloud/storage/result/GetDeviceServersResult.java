package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.response.GetDeviceServersResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * Result of getDeviceServers: the server (host, port, path) of each asked device.
 */
public class GetDeviceServersResult extends PlatformResult {

    private List<GetDeviceServersResponse> servers;

    public GetDeviceServersResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceServers;
    }

    public GetDeviceServersResult(int requestId, List<GetDeviceServersResponse> servers) {
        this(requestId);
        this.servers = servers;
    }

    public List<GetDeviceServersResponse> getDeviceServers() {
        return servers;
    }
}
