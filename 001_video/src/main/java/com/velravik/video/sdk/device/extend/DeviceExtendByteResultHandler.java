/*
 * A single callback that takes the message bytes unparsed, so one handler sees them all.
 */
package com.velravik.video.sdk.device.extend;

/**
 * Receives every raw device-extend message, whether or not it answers a registered request.
 */
public interface DeviceExtendByteResultHandler {

    void onSuccess(byte[] data);
}
