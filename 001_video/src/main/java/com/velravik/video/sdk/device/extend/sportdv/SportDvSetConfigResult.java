package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to SportDvSetConfigRequest; only the base request_id and code are read.
 */
public class SportDvSetConfigResult extends DeviceExtendJsonResult {
}
