package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to SetPresetPointsRequest; only the base request_id and code are read.
 */
public class SetPresetPointsResult extends DeviceExtendJsonResult {
}
