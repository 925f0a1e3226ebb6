package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Reply to DvSnapshotRequest; only the base request_id and code are read.
 */
public class DvSnapshotResult extends DeviceExtendJsonResult {
}
