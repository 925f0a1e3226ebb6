package com.velravik.video.shadows;

import com.velravik.video.mp4.Mp4Recorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native MP4 muxer library (libmp4recorder) behind mp4.Mp4Recorder. Instead of
 * an MP4 it writes a RecordFile at the path given to startRecord: every video unit it is given
 * (encoder output, or the access unit behind a ShadowDecoder frame handle, or the previous unit
 * again for writePreVideoData) and every audio block, in call order. Calls before start or after
 * stop return -1; an unknown frame handle too.
 */
@Implements(Mp4Recorder.class)
public class ShadowMp4Recorder {
	private static final AtomicLong nextHandler = new AtomicLong(1);

	@RealObject
	private Mp4Recorder real;
	private RecordFile file;
	private byte[] previous;

	@Implementation
	protected synchronized int startRecord(String filePath, int rate, int sampleRate, int channel, int sampleBit, int width, int height) {
		if (file != null || filePath == null) return -1;
		try {
			file = new RecordFile(filePath, rate, sampleRate, channel, sampleBit, width, height);
		} catch (IOException e) {
			return -1;
		}
		ReflectionHelpers.setField(real, "mp4Handler", nextHandler.getAndIncrement());
		return 0;
	}

	@Implementation
	protected synchronized void stopRecord() {
		if (file != null) file.close();
		file = null;
		previous = null;
		ReflectionHelpers.setField(real, "mp4Handler", 0L);
	}

	@Implementation
	protected synchronized int writeAudioData(byte[] audioData) {
		if (file == null || audioData == null) return -1;
		return file.write(RecordFile.AUDIO, audioData) ? 0 : -1;
	}

	@Implementation
	protected synchronized int writeVideoData(int encodetype, boolean isAvcc, ByteBuffer data, int size) {
		if (file == null || data == null || size < 0 || size > data.remaining()) return -1;
		byte[] unit = new byte[size];
		data.duplicate().get(unit);
		return writeVideo(unit);
	}

	@Implementation
	protected synchronized int writeVideoDataAddr(int encodetype, boolean isAvcc, long addr) {
		byte[] unit = ShadowDecoder.frameOf(addr);
		if (file == null || unit == null) return -1;
		return writeVideo(unit);
	}

	@Implementation
	protected int freeVideoDataAddr(long addr) {
		return ShadowDecoder.freeFrame(addr) ? 0 : -1;
	}

	@Implementation
	protected synchronized int writePreVideoData() {
		if (file == null || previous == null) return -1;
		return writeVideo(previous);
	}

	private int writeVideo(byte[] unit) {
		previous = unit;
		return file.write(RecordFile.VIDEO, unit) ? 0 : -1;
	}
}
