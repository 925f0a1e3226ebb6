/*
 * Callbacks for one request's reply: success with result, or failure with code.
 */
package com.velravik.video.sdk.device.extend;

public interface DeviceExtendJsonResultHandler {

    void onSuccess(DeviceExtendJsonResult result);

    void onFailure(DeviceExtendJsonResult result, int code);
}
