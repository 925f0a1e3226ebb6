/*
 * Wraps the outcome of a central-device sub-device list request, tagged with its request ID and
 * the getCentralSubDeviceList command. The success constructor stores the list and total, while
 * the error constructor stores the code and exception in the inherited PlatformResult fields.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CentralSubDeviceInfo;

import java.util.List;

/**
 * function：获取中心设备子设备列表返回Result
 *
 */
@SuppressWarnings("unused")
public class GetCentralSubDeviceListResult extends PlatformResult {
    private int errorCode;
    private HttpException exception;
    private int count;
    private List<CentralSubDeviceInfo> centralSubDeviceInfoList;

    public GetCentralSubDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCentralSubDeviceList;
    }

    /**
     * Chains to the request-ID constructor first so the command is set; the list stays null and
     * the total stays 0.
     */
    public GetCentralSubDeviceListResult(int requestId, int errorCode, HttpException exception) {
        this(requestId);
        super.errorCode = errorCode;
        this.httpException = exception;
    }

    public GetCentralSubDeviceListResult(int requestId, List<CentralSubDeviceInfo> centralSubDeviceInfoList, int count) {
        this(requestId);
        this.centralSubDeviceInfoList = centralSubDeviceInfoList;
        this.count = count;
    }

    public List<CentralSubDeviceInfo> getCentralSubDeviceInfoList() {
        return centralSubDeviceInfoList;
    }

    public int getTotal() {
        return count;
    }
}
