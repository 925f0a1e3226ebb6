/*
 * Tags each DeviceResult with the device operation it answers, getBcInfo or startLiveVideo.
 */
package com.velravik.video.sdk.device.constant;

/**
 * The device operation a DeviceResult answers.
 */
public enum DeviceCmd {
    getBcInfo,
    startLiveVideo
}
