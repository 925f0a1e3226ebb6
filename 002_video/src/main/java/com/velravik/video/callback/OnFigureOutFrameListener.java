/*
 * Same data as the per-channel decoded callback, plus the id of the device.
 */
package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives the decoded pictures of a played device.
 */
public interface OnFigureOutFrameListener {
    void onFigureOutFrame(String deviceId, int channelNo, int intoType, int outType, ByteBuffer data, long timeStamp, int width, int height);
}
