/*
 * Pairs a device ID with that device's configuration, kept as an unparsed string in a serializable
 * holder whose toString prints both values in full.
 */
package com.velravik.video.sdk.platform.entity.v4;

import java.io.Serializable;

/**
 * @ClassName: DeviceConfig
 * @Description: 设备配置信息
 * 
 */
public class DeviceConfig  implements Serializable {

	
	private static final long serialVersionUID = -9053954487823828581L;
	
	private String deviceId;
	/**
	 * Stored exactly as given; this class neither parses nor validates it.
	 */
	private String deviceConfig;
	
	public String getDeviceId(){
		return deviceId;
	}
	
	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}
	
	public String getDeviceConfig(){
		return deviceConfig;
	}
	
	public void setDeviceConfig(String deviceConfig){
		this.deviceConfig = deviceConfig;
	}

	@Override
	public String toString() {
		return "DeviceConfig [deviceId=" + deviceId + ", deviceConfig=" + deviceConfig + "]";
	}
}
