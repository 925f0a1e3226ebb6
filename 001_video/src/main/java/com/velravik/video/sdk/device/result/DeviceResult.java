/*
 * Subclasses set both protected fields, and this class has no accessors for them.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Base of the results handed to DeviceResultHandler: the id of the request and the operation it
 * answers.
 */
public class DeviceResult {
	protected int requestId;
	protected DeviceCmd reqCmd;
}
