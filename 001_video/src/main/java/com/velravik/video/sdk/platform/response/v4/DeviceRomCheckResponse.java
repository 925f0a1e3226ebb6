package com.velravik.video.sdk.platform.response.v4;

/**
 * Function:检查设备rom更新
 * open.device.check_rom_update
 *
 */
public class DeviceRomCheckResponse {
    /**
     * device_id : String
     * rom_status : Int32
     * rom_ver : String
     * rom_cur_ver : String
     * create_time : Int64
     * change_log : String
     * wifi_device_id : String
     * wifi_rom_status : Int32
     * wifi_rom_ver : String
     * wifi_rom_cur_ver : String
     * wifi_create_time : Int64
     * wifi_change_log : String
     */
    public String device_id;
    public int rom_status;
    public String rom_ver;
    public String rom_cur_ver;
    /**
     * Times are longs to hold the Int64 values listed above.
     */
    public long create_time;
    public String change_log;
    /**
     * The wifi_ fields mirror the six main ROM fields one for one, with their own device ID.
     */
    public String wifi_device_id;
    public int wifi_rom_status;
    public String wifi_rom_ver;
    public String wifi_rom_cur_ver;
    public long wifi_create_time;
    public String wifi_change_log;
}
