/*
 * Builds a "RomUpdate" request for one device, turning each boolean update flag into 1 or 0.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		String device_id;
		int update_wifi;
		String wifi_rom_version;
		int update_rom;
		String rom_version;
	}

	public RomUpdateRequest(int request_id, String device_id,
			boolean update_wifi, String wifi_rom_version, boolean update_rom,
			String rom_version) {
		super("RomUpdate", request_id);
		this.body.device_id = device_id;
		this.body.update_wifi = update_wifi ? 1 : 0;
		// Appending "" turns a null version into the literal string "null", so neither version
		// field is ever null.
		this.body.wifi_rom_version = wifi_rom_version + "";
		this.body.update_rom = update_rom ? 1 : 0;
		this.body.rom_version = rom_version + "";
	}
}
