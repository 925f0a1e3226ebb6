/*
 * Describes how to reach one device. The id is given at construction, and the setters add optional
 * LAN access (address, device type, credentials) and online credentials, each set as a pair. The
 * nested receiver interfaces take raw video frames and audio data from a live connection.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

/**
 * One device connection: the device id with its LAN access (address, type, auth) or its online
 * access (account auth). Serializable because LanDevice, DanaNvrChannel and Device hold it.
 */
public class Connection implements Serializable {
	/**
	 * Kept fixed so that serialized forms held inside other serializable objects stay readable
	 * across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String deviceId;
	private String localIp;
	private int localPort;
	private DeviceType localDeviceType;
	private String localUser;
	private String localPassword;
	private String onlineUser;
	private String onlinePassword;

	public interface RawLiveVideoReceiver {
		void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);
	}

	public interface LiveAudioReceiver {
		void onReceiveAudio(byte[] data);
	}

	public Connection(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Address and port are set together; until then ip stays null and port stays 0.
	 */
	public void setLocalAccessAddress(String ip, int port) {
		this.localIp = ip;
		this.localPort = port;
	}

	public void setLocalDeviceType(DeviceType type) {
		this.localDeviceType = type;
	}

	public void setLocalAccessAuth(String user, String password) {
		this.localUser = user;
		this.localPassword = password;
	}

	public void setOnlineAccessAuth(String user, String password) {
		this.onlineUser = user;
		this.onlinePassword = password;
	}

	@Override
	public String toString() {
		// Shows the id, address, type and user names, but leaves both passwords out.
		return "Connection [deviceId=" + deviceId + ", localIp=" + localIp + ", localPort=" + localPort + ", localDeviceType="
				+ localDeviceType + ", localUser=" + localUser + ", onlineUser=" + onlineUser + "]";
	}
}
