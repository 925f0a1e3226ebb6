/*
 * Carries one home-automation device's reported state as plain fields. These cover identity and
 * gateway, online and work status, battery and power supply, humidity, temperature and air
 * readings, switch state and power, and light brightness and colour. No setter validates or
 * rescales anything, so readers must apply the units and scale factors documented on each field
 * themselves.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;

import java.io.Serializable;

/**
 * 获取家居服务设备信息接口类,包含主要信息
 * 包括温度 / pm2.5 / 插座实时功率等;
 * 
 */
public class DeviceHomeLifeInfo implements Serializable{
	// 设备id
	protected String deviceId;
	// 网关id
	protected String centerDeviceId;
	// 设备在线状态
	protected OnlineType onlineType;
	// 工作状态
	protected WorkState workStatus;
	// 设备在线，网关反馈的此设备的链路质量
	protected int linkQualit;
	// 设备在线，设备反馈的状态
	protected int deviceStatus;
	// 是否有电池，用来判别使用哪一组电池属性 0:没有电池 1:有电池
	protected boolean hasBattery;
	// 电源供电方式(电池供电，外部供电，外部供电+电池)
	protected PowerSupply powerSupply;	
	// 电池电量 (0-1000)
	protected int batteryElectricity;
	// 电池剩余工作时间,单位为：分钟
	protected long batteryRestTime;
	// 电池额定容量 
	protected int batteryCapacity;
	// 绝对湿度, 扩大10倍
	protected float humidityAbsolute;
	// 相对湿度, 扩大10倍
	protected float humidityRelative;
	// 温度, 扩大10倍
	protected float temperature;
	// 空气质量等级 eq0优1良2差
	protected int airQuality;
	// PM10 µg/m3
	protected float pm10;
	// PM2.5 µg/m3
	protected float pm2_5;
	// NO2  µg/m3
	protected float no2;
	// SO2  µg/m3
	protected float so2;
	// O3  µg/m3
	protected float o3;
	// co  这里使用的单位是mg/m3, 实际上国家给出的标准是ppm, 换算大约是1ppm=1.25mg/m3
	protected float co;
	// 开关/转换器状态	0关，1开  0全关1全开部分开/插座转换器（0，1，2）
	protected SwitchState switchState;
	// 当前功率  扩大10倍
	protected int switchCurrentPower;
	
	// 灯当前亮度
	protected int lightBrightness;
	// 灯当前红色亮度
	protected int lightColorRed;
	// 灯当前绿色亮度
	protected int lightColorGreen;
	// 灯当前蓝色亮度
	protected int lightColorBlue;
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCenterDeviceId() {
		return centerDeviceId;
	}

	public void setCenterDeviceId(String centerDeviceId) {
		this.centerDeviceId = centerDeviceId;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
	}

	public WorkState getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(WorkState workStatus) {
		this.workStatus = workStatus;
	}

	/**
	 * The link quality is stored exactly as the gateway reported it, with no range check.
	 */
	public int getLinkQualit() {
		return linkQualit;
	}

	public void setLinkQualit(int linkQualit) {
		this.linkQualit = linkQualit;
	}

	public int getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	/**
	 * Callers should read the battery fields only when this returns true, since they are otherwise
	 * left at their defaults.
	 */
	public boolean isHasBattery() {
		return hasBattery;
	}

	public void setHasBattery(boolean hasBattery) {
		this.hasBattery = hasBattery;
	}

	public PowerSupply getPowerSupply() {
		return powerSupply;
	}

	public void setPowerSupply(PowerSupply powerSupply) {
		this.powerSupply = powerSupply;
	}

	/**
	 * The value is on a scale of 0 to 1000, so 500 means half charged. Out-of-range values are not
	 * clamped.
	 */
	public int getBatteryElectricity() {
		return batteryElectricity;
	}

	public void setBatteryElectricity(int batteryElectricity) {
		this.batteryElectricity = batteryElectricity;
	}

	
	
	/**
	 * The value is in minutes, so 90 means one and a half hours remaining.
	 */
	public long getBatteryRestTime() {
		return batteryRestTime;
	}

	public void setBatteryRestTime(long batteryRestTime) {
		this.batteryRestTime = batteryRestTime;
	}

	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}

	/**
	 * Divide by 10 for display: a stored 456 means 45.6.
	 */
	public float getHumidityAbsolute() {
		return humidityAbsolute;
	}

	public void setHumidityAbsolute(float humidityAbsolute) {
		this.humidityAbsolute = humidityAbsolute;
	}

	/**
	 * Divide by 10 for display: a stored 623 means 62.3.
	 */
	public float getHumidityRelative() {
		return humidityRelative;
	}

	public void setHumidityRelative(float humidityRelative) {
		this.humidityRelative = humidityRelative;
	}

	/**
	 * Divide by 10 for display: a stored 235 means 23.5.
	 */
	public float getTemperature() {
		return temperature;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	/**
	 * This is a raw int code, not an enum, so values outside 0, 1 and 2 pass through unchanged.
	 */
	public int getAirQuality() {
		return airQuality;
	}

	public void setAirQuality(int airQuality) {
		this.airQuality = airQuality;
	}

	public float getPm10() {
		return pm10;
	}

	public void setPm10(float pm10) {
		this.pm10 = pm10;
	}

	public float getPm2_5() {
		return pm2_5;
	}

	public void setPm2_5(float pm2_5) {
		this.pm2_5 = pm2_5;
	}

	public float getNo2() {
		return no2;
	}

	public void setNo2(float no2) {
		this.no2 = no2;
	}

	public float getSo2() {
		return so2;
	}

	public void setSo2(float so2) {
		this.so2 = so2;
	}

	public float getO3() {
		return o3;
	}

	public void setO3(float o3) {
		this.o3 = o3;
	}

	/**
	 * The value is in mg/m3. To get ppm, divide by about 1.25, so 2.5 gives roughly 2 ppm.
	 */
	public float getCo() {
		return co;
	}

	public void setCo(float co) {
		this.co = co;
	}

	public SwitchState getSwitchState() {
		return switchState;
	}

	public void setSwitchState(SwitchState switchState) {
		this.switchState = switchState;
	}

	/**
	 * Divide by 10 for display: a stored 123 means 12.3.
	 */
	public int getSwitchCurrentPower() {
		return switchCurrentPower;
	}

	public void setSwitchCurrentPower(int switchCurrentPower) {
		this.switchCurrentPower = switchCurrentPower;
	}
	
	/**
	 * The brightness and the three colour channels below are stored as given, with no bounds
	 * enforced by this class.
	 */
	public int getLightBrightness() {
		return lightBrightness;
	}
	
	public void setLightBrightness(int lightBrightness) {
		this.lightBrightness = lightBrightness;
	}
	
	public int getLightColorRed() {
	    return lightColorRed;
    }

	public void setLightColorRed(int lightColorRed) {
	    this.lightColorRed = lightColorRed;
    }

	public int getLightColorGreen() {
	    return lightColorGreen;
    }

	public void setLightColorGreen(int lightColorGreen) {
	    this.lightColorGreen = lightColorGreen;
    }

	public int getLightColorBlue() {
	    return lightColorBlue;
    }

	public void setLightColorBlue(int lightColorBlue) {
	    this.lightColorBlue = lightColorBlue;
    }
}
