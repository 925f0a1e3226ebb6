/*
 * Carries the outcome of getCloudRecordPlayInfo, tagged with its request id and command so a
 * handler can tell which call it answers.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * Result of getCloudRecordPlayInfo: the record objects to play from the asked time.
 */
public class GetCloudRecordPlayInfoResult extends PlatformResult {

    private List<CloudRecordPlayInfo> infos;

    /**
     * The one-argument form, which VelravikCloud uses for failures, leaves the list null.
     */
    public GetCloudRecordPlayInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getCloudRecordPlayInfo;
    }

    public GetCloudRecordPlayInfoResult(int requestId, List<CloudRecordPlayInfo> infos) {
        this(requestId);
        this.infos = infos;
    }

    /**
     * Null on the failure form; on success a list, empty when no record covers the requested time.
     */
    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return infos;
    }
}
