/*
 * Callback for device requests; onFailure also receives an integer error code.
 */
package com.velravik.video.sdk.device.handler;

import com.velravik.video.sdk.device.result.DeviceResult;

public interface DeviceResultHandler {
    void onSuccess(DeviceResult deviceResult);
    void onFailure(DeviceResult deviceResult,int errorCode);
}
