package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to GarageDoorControlRequest; only the base request_id and code are read.
 */
public class GarageDoorControlResult extends DeviceExtendJsonResult {
}
