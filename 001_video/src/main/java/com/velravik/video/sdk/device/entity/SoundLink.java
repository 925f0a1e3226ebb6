/*
 * Wraps one codec instance: the encode methods build a command byte array for a device-id request
 * or for Wi-Fi settings and have the codec write it to savePath, returning its success flag.
 * Decoding feeds byte buffers into the codec and maps its numeric state to DecodeState. The
 * constructor registers one codec listener that forwards each callback to the listener stored by
 * decodeInit.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DtmfAudioCodec;
import com.velravik.video.sdk.device.constant.WifiEnctype;

public class SoundLink {

	private DtmfAudioCodec codec= new DtmfAudioCodec();

	public enum DecodeState {
		/** 闲置状态 */
		IDLE,
		/** 解码状态 */
		DECODE;

		/**
		 * Values below 3, negatives included, give IDLE, exactly 3 gives DECODE and anything above
		 * 3 gives null.
		 */
		public static DecodeState getDecodeState(int index) {
			if (index < 3) {
				return IDLE;
			} else if (index == 3) {
				return DECODE;
			} else {
				return null;
			}
		}
	}

	public interface OnSoundLinkDecodeListener {
		public void onReceiveWifiSettingSuccess();

		public void onReceiveDeviceId(String deviceId);

		public void onReceiveError();
	}

	private OnSoundLinkDecodeListener listener;

	public SoundLink() {
		codec.setOnIdentifiedListener(new DtmfAudioCodec.OnDtmfAudioReceiveListener() {

			@Override
			public void onReceiveWifiSettingSuccess() {
				// The listener is only set by decodeInit, so callbacks arriving before that are
				// dropped.
				if (listener != null) {
					listener.onReceiveWifiSettingSuccess();
				}
			}

			@Override
			public void onReceiveDeviceId(String deviceId) {
				if (listener != null) {
					listener.onReceiveDeviceId(deviceId);
				}
			}

			@Override
			public void onReceiveError() {
				if (listener != null) {
					listener.onReceiveError();
				}
			}

		});
	}

	public void decodeInit(OnSoundLinkDecodeListener listener) {
		this.listener = listener;
		codec.decodeInit();
	}

	/**
	 * Passes the whole array, which must not be null, and returns null when the codec reports a
	 * state above 3.
	 */
	public DecodeState decode(byte[] datas) {
		codec.decode(datas, datas.length);
		return DecodeState.getDecodeState(codec.getDecodeState());
	}

	public void decodeUninit() {
		codec.decodeUninit();
	}

	public boolean encodeGetDeviceId(String savePath) {
		byte[] command = codec.getDeviceIdCommand();
		return codec.encode(command, savePath);
	}

	public boolean encodeWifiSetting(String ssid, WifiEnctype enctype, String authkey, String savePath) {
		// Passes true and null for all five address fields, while the overload below passes false
		// with them supplied; enctype must not be null.
		byte[] command = codec.getWifiCommand(ssid, enctype.getNum(), authkey, true, null, null, null, null, null);
		return codec.encode(command, savePath);
	}

	public boolean encodeWifiSetting(String ssid, WifiEnctype enctype, String authkey, String ip, String mask, String gw, String dns1, String dns2,
			String savePath) {
		byte[] command = codec.getWifiCommand(ssid, enctype.getNum(), authkey, false, ip, mask, gw, dns1, dns2);
		return codec.encode(command, savePath);
	}

}
