/*
 * Wraps the outcome of a device list request with its request ID, the getDeviceList command and
 * the GetType the request was made for. Success carries the list and total, and failure carries an
 * error code and exception that this class returns through its own getters.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

/**
 * function：获取设备列表返回Result
 *
 */
@SuppressWarnings("unused")
public class GetDeviceListResult extends PlatformResult {
    private int errorCode;
    private HttpException exception;
    private int total;
    private List<Device> list;
    private GetType getType;

    public GetDeviceListResult(int requestId, GetType getType) {
        this(requestId, getType, null, 0);
    }

    /**
     * Routes through the list constructor with a null list and total 0, then records the failure.
     */
    public GetDeviceListResult(int requestId, GetType getType, int errorCode, HttpException exception) {
        this(requestId, getType, null, 0);
        this.exception = exception;
        this.errorCode = errorCode;
    }

    /**
     * Leaves getType, list and exception null and the error code 0.
     */
    public GetDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceList;
    }

    public GetDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceList;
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
     * get total count of device list
     *
     * @return total count
     */
    public int getTotal() {
        return total;
    }

    /**
     * Returns this class's own field, which only the error constructor sets; every other
     * constructor leaves it at 0.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public HttpException getException() {
        return exception;
    }
}
