package com.velravik.video.sdk.platform.response;

public class HomeLifeDeviceStateResponse {
	public String device_id;
	public String center_device_id;
	public int status;
	public int work_status;//0:隐私模式(沉睡模式) 1:正常工作
	/**
	 * Offline is 0 here, while the online fields of the device lists use 2 for offline.
	 */
	public int link_status;//0:离线 1:在线
	public int device_status;//0:该设备无此属性 1:正常
	public int has_battery; //0:241设备 1:通用设备
	public int battery_flag;//0:无电量属性 非0:有电量属性
	/**
	 * Meaningful only when battery_flag is nonzero.
	 */
	public int capacity;//电量
	public int on_time;
	public int battery_capacity;//电量2
	public float abs_humidity;//绝对湿度
	public float pha_humidity;//相对湿度
	public int air_quality;//空气质量
	public float pm10;
	public float pm25;
	public float no2;
	public float so2;
	public float o3;
	public float co;

	public int switch_status;//0：灯
	public int power;//电灯亮度
	public int brightness;//电灯亮度 1~100表示是否关闭
    public int color_r;
    public int color_g;
    public int color_b;

}
