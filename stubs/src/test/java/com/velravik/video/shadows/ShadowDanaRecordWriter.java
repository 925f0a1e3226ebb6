package com.velravik.video.shadows;

import com.velravik.video.jni.DanaRecordWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the record-file writer of the main native library (libVelravikEucVideo) behind
 * DanaRecordWriter. It writes a self-made record file that ShadowDanaRecordPlay plays back:
 * the magic "DRF1", then per frame type (1 byte: 1 video, 2 audio), timestamp (8 bytes, ms), key
 * flag (1 byte), length (4 bytes) and the frame bytes, big-endian, each frame appended at once.
 */
@Implements(DanaRecordWriter.class)
public class ShadowDanaRecordWriter {
	static final byte[] MAGIC = {'D', 'R', 'F', '1'};
	/** Files being written now (the player reports them as still "writing"). */
	static final Set<String> OPEN = Collections.synchronizedSet(new HashSet<>());
	private static long nextSession = 1;

	@RealObject
	private DanaRecordWriter real;
	private FileOutputStream out;
	private String path;

	@Implementation
	protected synchronized int initRecordWriter(String filePath) {
		try {
			out = new FileOutputStream(filePath);
			out.write(MAGIC);
		} catch (IOException e) {
			return -1;
		}
		path = filePath;
		OPEN.add(path);
		ReflectionHelpers.setField(real, "session", nextSession++);
		return 0;
	}

	@Implementation
	protected synchronized int writeDatas(int dataType, long timeStamp, byte[] data, int dataSize, boolean isKeyFrame) {
		if (out == null || dataSize < 0 || dataSize > data.length) return -1;
		try {
			ByteArrayOutputStream frame = new ByteArrayOutputStream(dataSize + 14);
			DataOutputStream d = new DataOutputStream(frame);
			d.writeByte(dataType);
			d.writeLong(timeStamp);
			d.writeBoolean(isKeyFrame);
			d.writeInt(dataSize);
			d.write(data, 0, dataSize);
			out.write(frame.toByteArray());
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	@Implementation
	protected synchronized int destroyWriter() {
		ReflectionHelpers.setField(real, "session", 0L);
		if (out == null) return 0;
		OPEN.remove(path);
		try {
			out.close();
			return 0;
		} catch (IOException e) {
			return -1;
		} finally {
			out = null;
		}
	}
}
