package com.velravik.video.shadows;

import android.content.Context;

import com.velravik.video.jni.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native video decoder library (libdecoder) behind jni.Decoder (every native of
 * the merged 002/003 class). Input is Annex B (start codes 00 00 01 / 00 00 00 01). The picture
 * size is read from the stream's SPS (H.264 NAL type 7 for decoder type 1, H.265 NAL type 33 for
 * type 4; MPEG4, type 3, gives no picture). A VCL NAL unit after a known size makes a picture:
 * its I420 planes (Y w*h, then U and V, each ((w+1)/2)*((h+1)/2)) are the bytes after the NAL
 * headers of the frame's VCL units, repeated to fill the picture. Format 2 is RGBA (BT.601 from
 * that I420), format 1 RGB565 little-endian. A decoded picture stays until the next one.
 * Recording (startRecord/writeAudioData/stopRecord) writes each consumed access unit and each
 * audio block to a RecordFile; a registered OnRecordFrameCallback gets for each consumed access
 * unit a handle (see frameOf/freeFrame) that ShadowMp4Recorder resolves.
 * nativeCheckAuth, the library's check of the app key, always refuses: the stand-in cannot verify
 * a key.
 */
@Implements(Decoder.class)
public class ShadowDecoder {
	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static final Map<Long, byte[]> FRAMES = new ConcurrentHashMap<>();
	private static final Set<ByteBuffer> ALLOCATED = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<ByteBuffer, Boolean>()));

	private boolean alive;
	private int type;
	private int format = -1;
	private int width = -1;
	private int height = -1;
	private byte[] picture;
	private long pts;
	private boolean ready;
	private RecordFile record;
	private Decoder.OnRecordFrameCallback recordCallback;

	/** The encoded access unit behind a frame handle given to OnRecordFrameCallback, or null. */
	public static byte[] frameOf(long handle) {
		return FRAMES.get(handle);
	}

	/** Releases a frame handle; false when it was not (or no longer) held. */
	public static boolean freeFrame(long handle) {
		return FRAMES.remove(handle) != null;
	}

	@Implementation
	protected void nativeInit(Context context, String appKey, int type) {
		this.type = type;
		alive = true;
	}

	@Implementation
	protected synchronized void nativeDestroy() {
		alive = false;
		ready = false;
		picture = null;
		width = height = -1;
		if (record != null) {
			record.close();
			record = null;
		}
	}

	@Implementation
	protected void nativeSetFormat(int format) {
		this.format = format;
	}

	@Implementation
	protected static boolean nativeCheckAuth(Context context, String appKey) {
		return false;
	}

	@Implementation
	protected void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int size, long parameter, boolean isLiveStream) {
		Decoder.OnRecordFrameCallback cb;
		synchronized (this) {
			if (!alive || buffer == null || size <= 0 || size > buffer.capacity()) return;
			byte[] au = new byte[size];
			for (int i = 0; i < size; i++) au[i] = buffer.get(i);
			ByteArrayOutputStream vcl = new ByteArrayOutputStream();
			boolean hasPicture = false;
			for (int[] nal : splitNals(au)) {
				int start = nal[0], end = nal[1];
				if (type == Decoder.DECODE_TYPE_H264) {
					int t = au[start] & 0x1f;
					if (t == 7) readH264Size(unescape(au, start + 1, end));
					else if (t >= 1 && t <= 5) {
						hasPicture = true;
						vcl.write(au, start + 1, end - start - 1);
					}
				} else if (type == Decoder.DECODE_TYPE_H265 && end - start >= 2) {
					int t = (au[start] >> 1) & 0x3f;
					if (t == 33) readH265Size(unescape(au, start + 2, end));
					else if (t < 32) {
						hasPicture = true;
						vcl.write(au, start + 2, end - start - 2);
					}
				}
			}
			if (hasPicture && width > 0 && height > 0) {
				picture = fill(vcl.toByteArray(), i420Size(width, height));
				pts = parameter;
				ready = true;
			}
			if (record != null) record.write(RecordFile.VIDEO, au);
			cb = recordCallback;
			if (cb == null) return;
			long handle = nextHandle.getAndIncrement();
			FRAMES.put(handle, au);
			cb.onRecordFrameCallback(handle);
		}
	}

	@Implementation
	protected synchronized boolean isFrameReady() {
		return ready;
	}

	@Implementation
	protected synchronized int getWidth() {
		return width;
	}

	@Implementation
	protected synchronized int getHeight() {
		return height;
	}

	@Implementation
	protected synchronized int getOutputByteSize() {
		if (width <= 0 || height <= 0) return -1;
		switch (format) {
			case Decoder.COLOR_FORMAT_YUV420:
				return i420Size(width, height);
			case Decoder.COLOR_FORMAT_RGB565LE:
				return width * height * 2;
			case Decoder.COLOR_FORMAT_BGR32:
				return width * height * 4;
			default:
				return -1;
		}
	}

	@Implementation
	protected synchronized long decodeFrameToDirectBuffer(ByteBuffer outputBuffer, int outOffset, ByteBuffer yuvCopy, int yuvOffset) {
		if (!alive || picture == null) return -1;
		byte[] out = convert(format);
		if (out == null || outputBuffer == null || outOffset < 0 || outputBuffer.capacity() - outOffset < out.length) return -1;
		put(outputBuffer, outOffset, out, out.length);
		if (yuvCopy != null && yuvOffset >= 0) {
			put(yuvCopy, yuvOffset, picture, Math.min(picture.length, yuvCopy.capacity() - yuvOffset));
		}
		ready = false;
		return pts;
	}

	@Implementation
	protected synchronized long decodeFrameToDirectBuffer(ByteBuffer buffer) {
		return decodeFrameToDirectBuffer(buffer, 0, null, 0);
	}

	@Implementation
	protected synchronized long copyFrameDataToRGB(ByteBuffer drawBuffer) {
		if (!alive || picture == null || drawBuffer == null) return -1;
		byte[] out = convert(Decoder.COLOR_FORMAT_BGR32);
		if (drawBuffer.capacity() < out.length) return -1;
		put(drawBuffer, 0, out, out.length);
		return pts;
	}

	@Implementation
	protected void changeResolution() {
		// output buffers are sized by the caller from getOutputByteSize; nothing held here
	}

	@Implementation
	protected ByteBuffer allocDecodeBuffer(int size) {
		if (size < 0) return null;
		ByteBuffer buffer = ByteBuffer.allocateDirect(size);
		ALLOCATED.add(buffer);
		return buffer;
	}

	@Implementation
	protected int freeDecodeBuffer(ByteBuffer buffer) {
		return ALLOCATED.remove(buffer) ? 0 : -1;
	}

	@Implementation
	protected synchronized int startRecord(String recordfilePath, int fps, int sampleRate, int channel, int sampleBit) {
		if (!alive || record != null) return -1;
		try {
			record = new RecordFile(recordfilePath, fps, sampleRate, channel, sampleBit, width, height);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	@Implementation
	protected int startRecord(String fileName, int type) {
		return startRecord(fileName, type, 8000, 1, 16);
	}

	@Implementation
	protected synchronized void stopRecord() {
		if (record != null) {
			record.close();
			record = null;
		}
	}

	@Implementation
	protected synchronized int writeAudioData(byte[] audioData) {
		if (record == null || audioData == null) return -1;
		return record.write(RecordFile.AUDIO, audioData) ? 0 : -1;
	}

	@Implementation
	protected synchronized void registerOnRecordFrameCallback(Decoder.OnRecordFrameCallback callback) {
		recordCallback = callback;
	}

	@Implementation
	protected synchronized void unregisterOnRecordFrameCallback(Decoder.OnRecordFrameCallback callback) {
		if (recordCallback == callback) recordCallback = null;
	}

	private static void put(ByteBuffer dst, int offset, byte[] src, int len) {
		for (int i = 0; i < len; i++) dst.put(offset + i, src[i]);
	}

	private static int i420Size(int w, int h) {
		return w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2);
	}

	private static byte[] fill(byte[] content, int size) {
		byte[] out = new byte[size];
		for (int i = 0; content.length > 0 && i < size; i++) out[i] = content[i % content.length];
		return out;
	}

	/** The current picture in the given output format, or null for an unknown format. */
	private byte[] convert(int fmt) {
		if (fmt == Decoder.COLOR_FORMAT_YUV420) return picture.clone();
		if (fmt != Decoder.COLOR_FORMAT_RGB565LE && fmt != Decoder.COLOR_FORMAT_BGR32) return null;
		int w = width, h = height, cw = (w + 1) / 2, ch = (h + 1) / 2;
		int bpp = fmt == Decoder.COLOR_FORMAT_BGR32 ? 4 : 2;
		byte[] out = new byte[w * h * bpp];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int c = (picture[y * w + x] & 0xff) - 16;
				int d = (picture[w * h + (y / 2) * cw + x / 2] & 0xff) - 128;
				int e = (picture[w * h + cw * ch + (y / 2) * cw + x / 2] & 0xff) - 128;
				int r = clip((298 * c + 409 * e + 128) >> 8);
				int g = clip((298 * c - 100 * d - 208 * e + 128) >> 8);
				int b = clip((298 * c + 516 * d + 128) >> 8);
				int p = (y * w + x) * bpp;
				if (bpp == 4) {
					out[p] = (byte) r;
					out[p + 1] = (byte) g;
					out[p + 2] = (byte) b;
					out[p + 3] = (byte) 0xff;
				} else {
					int v = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
					out[p] = (byte) v;
					out[p + 1] = (byte) (v >> 8);
				}
			}
		}
		return out;
	}

	private static int clip(int v) {
		return v < 0 ? 0 : Math.min(255, v);
	}

	/** [start, end) of each NAL unit (header included) between Annex B start codes. */
	private static List<int[]> splitNals(byte[] b) {
		List<int[]> nals = new ArrayList<>();
		int start = -1;
		for (int i = 0; i + 2 < b.length; i++) {
			if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 1) {
				if (start >= 0) {
					int end = i;
					while (end > start && b[end - 1] == 0) end--;
					if (end > start) nals.add(new int[]{start, end});
				}
				start = i + 3;
				i += 2;
			}
		}
		if (start >= 0 && start < b.length) nals.add(new int[]{start, b.length});
		return nals;
	}

	/** RBSP of a NAL unit's payload: emulation-prevention bytes (00 00 03) dropped. */
	private static byte[] unescape(byte[] b, int from, int to) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int zeros = 0;
		for (int i = from; i < to; i++) {
			if (zeros >= 2 && b[i] == 3) {
				zeros = 0;
				continue;
			}
			zeros = b[i] == 0 ? zeros + 1 : 0;
			out.write(b[i]);
		}
		return out.toByteArray();
	}

	private void readH264Size(byte[] sps) {
		Bits r = new Bits(sps);
		try {
			int profile = r.u(8);
			r.u(16); // constraint flags, level
			r.ue(); // seq_parameter_set_id
			int chroma = 1;
			int frameMbsOnly;
			if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
					|| profile == 83 || profile == 86 || profile == 118 || profile == 128 || profile == 138
					|| profile == 139 || profile == 134 || profile == 135) {
				chroma = r.ue();
				if (chroma == 3) r.u(1);
				r.ue();
				r.ue();
				r.u(1);
				if (r.u(1) == 1) {
					for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
						if (r.u(1) == 1) {
							int last = 8, next = 8;
							for (int j = 0; j < (i < 6 ? 16 : 64) && next != 0; j++) {
								next = (last + r.se() + 256) % 256;
								if (next != 0) last = next;
							}
						}
					}
				}
			}
			r.ue(); // log2_max_frame_num_minus4
			int pocType = r.ue();
			if (pocType == 0) {
				r.ue();
			} else if (pocType == 1) {
				r.u(1);
				r.se();
				r.se();
				int n = r.ue();
				for (int i = 0; i < n; i++) r.se();
			}
			r.ue(); // max_num_ref_frames
			r.u(1);
			int mbW = r.ue() + 1;
			int mapH = r.ue() + 1;
			frameMbsOnly = r.u(1);
			if (frameMbsOnly == 0) r.u(1);
			r.u(1); // direct_8x8_inference
			int w = mbW * 16;
			int h = (2 - frameMbsOnly) * mapH * 16;
			if (r.u(1) == 1) {
				int cropX = chroma == 0 || chroma == 3 ? 1 : 2;
				int cropY = (chroma == 1 ? 2 : 1) * (2 - frameMbsOnly);
				w -= cropX * (r.ue() + r.ue());
				h -= cropY * (r.ue() + r.ue());
			}
			if (w > 0 && h > 0) {
				width = w;
				height = h;
			}
		} catch (IndexOutOfBoundsException e) {
			// truncated SPS: size unchanged
		}
	}

	private void readH265Size(byte[] sps) {
		Bits r = new Bits(sps);
		try {
			r.u(4);
			int subLayers = r.u(3);
			r.u(1);
			r.skip(96); // general profile, tier, level
			boolean[] prof = new boolean[subLayers], level = new boolean[subLayers];
			for (int i = 0; i < subLayers; i++) {
				prof[i] = r.u(1) == 1;
				level[i] = r.u(1) == 1;
			}
			if (subLayers > 0) r.skip(2 * (8 - subLayers));
			for (int i = 0; i < subLayers; i++) r.skip((prof[i] ? 88 : 0) + (level[i] ? 8 : 0));
			r.ue(); // sps_seq_parameter_set_id
			int chroma = r.ue();
			if (chroma == 3) r.u(1);
			int w = r.ue();
			int h = r.ue();
			if (r.u(1) == 1) {
				int cropX = chroma == 1 || chroma == 2 ? 2 : 1;
				int cropY = chroma == 1 ? 2 : 1;
				w -= cropX * (r.ue() + r.ue());
				h -= cropY * (r.ue() + r.ue());
			}
			if (w > 0 && h > 0) {
				width = w;
				height = h;
			}
		} catch (IndexOutOfBoundsException e) {
			// truncated SPS: size unchanged
		}
	}

	/** MSB-first bit reader with Exp-Golomb codes. */
	private static final class Bits {
		private final byte[] b;
		private int pos;

		Bits(byte[] b) {
			this.b = b;
		}

		int u(int n) {
			int v = 0;
			for (int i = 0; i < n; i++, pos++) {
				if (pos >= b.length * 8) throw new IndexOutOfBoundsException();
				v = (v << 1) | ((b[pos >> 3] >> (7 - (pos & 7))) & 1);
			}
			return v;
		}

		void skip(int n) {
			pos += n;
		}

		int ue() {
			int zeros = 0;
			while (u(1) == 0) {
				if (++zeros > 31) throw new IndexOutOfBoundsException();
			}
			return (1 << zeros) - 1 + u(zeros);
		}

		int se() {
			int k = ue();
			return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
		}
	}
}
