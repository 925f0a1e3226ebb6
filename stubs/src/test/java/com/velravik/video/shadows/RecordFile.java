package com.velravik.video.shadows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The recording file that the stand-ins of the native recorders (ShadowMp4Recorder for
 * libmp4recorder, ShadowDecoder for libdecoder's own recorder) write in place of an MP4:
 * the magic "VREC", then fps, sample rate, channels, sample bits, width, height (ints), then per
 * frame its kind (1 byte: 1 video, 2 audio), length (int) and bytes, big-endian, each frame
 * written through at once. read() gives fps, size and the frames back, for tests.
 */
public class RecordFile {
	public static final int VIDEO = 1;
	public static final int AUDIO = 2;
	private static final int MAGIC = 0x56524543;

	private DataOutputStream out;

	public RecordFile(String path, int fps, int sampleRate, int channel, int sampleBit, int width, int height) throws IOException {
		out = new DataOutputStream(new FileOutputStream(path));
		for (int v : new int[]{MAGIC, fps, sampleRate, channel, sampleBit, width, height}) out.writeInt(v);
		out.flush();
	}

	public synchronized boolean write(int kind, byte[] data) {
		if (out == null) return false;
		try {
			out.writeByte(kind);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public synchronized void close() {
		if (out == null) return;
		try {
			out.close();
		} catch (IOException ignored) {
		}
		out = null;
	}

	/** A read recording: its fps and picture size, and the frames in file order. */
	public static class Content {
		public int fps, width, height;
		public final List<byte[]> video = new ArrayList<>();
		public final List<byte[]> audio = new ArrayList<>();
	}

	public static Content read(String path) throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
			if (in.readInt() != MAGIC) throw new IOException("not a recording");
			Content c = new Content();
			c.fps = in.readInt();
			in.skipBytes(12); // sample rate, channels, sample bits
			c.width = in.readInt();
			c.height = in.readInt();
			while (true) {
				int kind;
				try {
					kind = in.readByte();
				} catch (EOFException e) {
					return c;
				}
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				(kind == VIDEO ? c.video : c.audio).add(data);
			}
		}
	}
}
