/*
 * Implementations get each AvData together with the id of the device it came from.
 */
package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

/**
 * Receives the frames a DistributeController hands out, and its release when it stops.
 */
public interface DistributeCallback {
    void onDistributeAvData(String deviceId, AvData data);

    void release();
}
