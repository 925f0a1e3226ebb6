/*
 * DevicePlayHelper calls take one of these together with a device id.
 */
package com.velravik.video.constant;

/**
 * Kind of stream a device is played for.
 */
public enum Category {
    LIVE_VIDEO,
    CLOUD_VIDEO,
    MP4_TRANS
}
