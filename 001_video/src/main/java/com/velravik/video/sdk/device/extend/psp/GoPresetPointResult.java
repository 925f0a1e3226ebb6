package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to GoPresetPointRequest; only the base request_id and code are read.
 */
public class GoPresetPointResult extends DeviceExtendJsonResult {
}
