package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to FloorLampControlLinkSwitchRequest; only the base request_id and code are read.
 */
public class FloorLampControlLinkSwitchResult extends DeviceExtendJsonResult {
}
