package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Stand-in for the video data callback of the external device SDK, which cannot be had.
 * Called with each video packet of a device.
 */
public interface OnVideoDataCallback {
    void onRecieve(String deviceId, MsgType type, AvData data);
}
