/*
 * Wraps the outcome of a public device list request, tagged with the request ID, the
 * getPublicDeviceList command and the GetType. The two-argument constructor delegates with a null
 * list and total 0, so it stands for a result with no data.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

/**
 * function：获取公共类设备列表返回Result
 *
 */
@SuppressWarnings("unused")
public class GetPublicDeviceListResult extends PlatformResult {
    private int total;
    private List<Device> list;
    private GetType getType;

    public GetPublicDeviceListResult(int requestId, GetType getType) {
        this(requestId, getType, null, 0);
    }

    /**
     * Every constructor ends up here, so reqCmd is always set to getPublicDeviceList.
     */
    public GetPublicDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getPublicDeviceList;
        this.list = list;
        this.total = total;
        this.getType = getType;
    }

    /**
     * get device list
     *
     * @return device list
     */
    public List<Device> getDeviceList() {
        return list;
    }

    public GetType getType() {
        return getType;
    }

    /**
     * get total
     *
     * @return total count of current device list
     */
    public int getTotal() {
        return total;
    }
}
