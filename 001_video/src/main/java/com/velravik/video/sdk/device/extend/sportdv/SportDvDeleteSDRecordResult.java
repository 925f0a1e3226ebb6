package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to SportDvDeleteSDRecordRequest; only the base request_id and code are read.
 */
public class SportDvDeleteSDRecordResult extends DeviceExtendJsonResult {
}
