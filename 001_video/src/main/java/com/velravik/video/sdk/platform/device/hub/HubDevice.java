/*
 * Routes commands for a device through its hub. getHubId returns the hub id, or the device's own
 * id when the hub id is null or empty by TextUtils.isEmpty. getSubId always returns the device's
 * own id.
 */
package com.velravik.video.sdk.platform.device.hub;

import android.text.TextUtils;

import com.velravik.video.sdk.platform.entity.v4.Device;

/**
 * A device reached through a hub: its commands go to the hub (getHubId) and name the device by
 * its sub id. A device not under a hub is its own hub.
 */
public class HubDevice extends Device {

	private static final long serialVersionUID = 4719846307761265231L;

	/**
	 * The hub device id, or this device's id when it has no hub.
	 */
	public String getHubId() {
		String hubId = getHubDeviceId();
		return TextUtils.isEmpty(hubId) ? deviceId : hubId;
	}

	public String getSubId() {
		return deviceId;
	}
}
