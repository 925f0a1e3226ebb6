package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to GetPresetPointImageRequest; only the base request_id and code are read.
 */
public class GetPresetPointImageResult extends DeviceExtendJsonResult {
}
