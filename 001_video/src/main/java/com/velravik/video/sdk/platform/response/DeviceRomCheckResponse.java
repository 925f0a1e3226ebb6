package com.velravik.video.sdk.platform.response;

/**
 * Fields after rom_status are filled only when rom_status is 1; with 0 they stay null or 0.
 */
public class DeviceRomCheckResponse {
	public String device_id; 
	public int rom_status; //0:当前已经是最新版本, 1:找到新的升级包
	public String rom_ver; //不为空时才表示有升级包
	public String rom_cur_ver; //不为空时才表示有升级包
	/**
	 * A primitive long is never null, so "not empty" here means nonzero.
	 */
	public long create_time; //不为空时才表示有升级包
	public String change_log; //最新固件包相关信息, 在rom_status==1时才会返回
	public String down_url; //最新固件包的下载地址, 在rom_status==1时才会返回
	public String rom_md5; //最新固件包MD5, 在rom_status==1时才会返回
}
