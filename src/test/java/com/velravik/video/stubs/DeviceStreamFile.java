package com.velravik.video.stubs;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.DataCode;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test support (stands in for nothing): writes the stream file that the device SDK stand-in
 * (SdkManager's video dispatcher) plays to registered devices, in its format, and names it in the
 * system property the stand-in reads.
 */
public class DeviceStreamFile implements AutoCloseable {
	private final DataOutputStream out;

	public DeviceStreamFile(File file) throws IOException {
		out = new DataOutputStream(new FileOutputStream(file));
		System.setProperty(SdkManager.STREAM_PROPERTY, file.getAbsolutePath());
	}

	public DeviceStreamFile frame(String deviceId, DataCode code, int channel, boolean key, long timeStamp, byte[] data) throws IOException {
		out.writeUTF(deviceId);
		out.writeUTF(code.name());
		out.writeInt(channel);
		out.writeByte(key ? 1 : 0);
		out.writeLong(timeStamp);
		out.writeInt(0);
		out.writeInt(data.length);
		out.write(data);
		return this;
	}

	@Override
	public void close() throws IOException {
		out.close();
	}
}
