package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to SetDefensePresetPointRequest; only the base request_id and code are read.
 */
public class SetDefensePresetPointResult extends DeviceExtendJsonResult {
}
