/*
 * A single method carries the picture buffer, its width, height, timestamp and two type codes.
 */
package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each decoded picture of one channel.
 */
public interface OnDecodedDataCallback {
    void onDecodedData(int channelNo, long timeStamp, int intoType, int outType, ByteBuffer data, int width, int height);
}
