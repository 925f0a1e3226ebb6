/*
 * Stores a frame's device id, channel, timestamp, key-frame flag, format and bytes in plain
 * mutable fields, each set through its own setter.
 */
package com.velravik.video.sdk.device.entity;

/**
 * One cached raw video frame of a device channel, as kept by VideoFrameCache.
 */
public class VideoFrameEntity {
	private String deviceId;
	private int channel;
	private long timeStamp;
	private boolean keyFrame;
	private int format;
	private byte[] data;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isKeyFrame() {
		return keyFrame;
	}

	public void setKeyFrame(boolean keyFrame) {
		this.keyFrame = keyFrame;
	}

	public int getFormat() {
		return format;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * The array is stored and returned as the same reference, so changing it after the call
	 * changes the cached frame.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
}
