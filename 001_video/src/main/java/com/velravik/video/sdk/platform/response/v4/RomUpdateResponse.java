package com.velravik.video.sdk.platform.response.v4;

/**
 * Function: 升级设备rom返回
 * open.device.rom_update
 *
 */
public class RomUpdateResponse {
    /**
     * device_id : String
     * update_rom_result : Int32
     * update_wifi_result : Int32
     */
    public String device_id;
    public int update_rom_result;
    /**
     * Separate results for the main ROM and the Wi-Fi ROM, matching the pair in
     * DeviceRomCheckResponse.
     */
    public int update_wifi_result;
}
