package com.velravik.video.stubs;

import java.io.ByteArrayOutputStream;

/**
 * Test support (stands in for nothing): builds tiny Annex B video units (4-byte start codes) for
 * a given picture size, readable by ShadowDecoder: an H.264 / H.265 SPS carrying the size, and
 * picture NAL units whose payload becomes the decoded picture's content.
 */
public class NalStream {
	private static final byte[] START = {0, 0, 0, 1};

	/** H.264 key frame: SPS (baseline, cropped to width x height) + IDR slice with payload. */
	public static byte[] h264Key(int width, int height, byte[] payload) {
		return concat(nal(new byte[]{0x67}, h264Sps(width, height)), nal(new byte[]{0x65}, payload));
	}

	/** H.264 non-IDR slice with payload. */
	public static byte[] h264Frame(byte[] payload) {
		return nal(new byte[]{0x41}, payload);
	}

	/** H.265 key frame: SPS of width x height + IDR_W_RADL slice with payload. */
	public static byte[] h265Key(int width, int height, byte[] payload) {
		return concat(nal(new byte[]{0x42, 0x01}, h265Sps(width, height)), nal(new byte[]{0x26, 0x01}, payload));
	}

	private static byte[] h264Sps(int width, int height) {
		Bits b = new Bits();
		b.u(66, 8).u(0, 8).u(30, 8).ue(0).ue(0).ue(2).ue(1).u(0, 1);
		int mbW = (width + 15) / 16, mbH = (height + 15) / 16;
		b.ue(mbW - 1).ue(mbH - 1).u(1, 1).u(1, 1);
		int cropR = (mbW * 16 - width) / 2, cropB = (mbH * 16 - height) / 2;
		if (cropR > 0 || cropB > 0) b.u(1, 1).ue(0).ue(cropR).ue(0).ue(cropB);
		else b.u(0, 1);
		return b.u(0, 1).trailing();
	}

	private static byte[] h265Sps(int width, int height) {
		Bits b = new Bits();
		b.u(0, 4).u(0, 3).u(1, 1);
		b.u(0, 2).u(0, 1).u(1, 5).u(0x40000000, 32).u(0, 24).u(0, 24).u(93, 8);
		b.ue(0).ue(1).ue(width).ue(height).u(0, 1);
		return b.trailing();
	}

	private static byte[] nal(byte[] header, byte[] rbsp) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(START, 0, 4);
		out.write(header, 0, header.length);
		int zeros = 0;
		for (byte v : rbsp) {
			if (zeros >= 2 && (v & 0xff) <= 3) {
				out.write(3);
				zeros = 0;
			}
			out.write(v);
			zeros = v == 0 ? zeros + 1 : 0;
		}
		return out.toByteArray();
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts) out.write(p, 0, p.length);
		return out.toByteArray();
	}

	private static final class Bits {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		private int cur, n;

		Bits u(long v, int bits) {
			for (int i = bits - 1; i >= 0; i--) {
				cur = (cur << 1) | (int) ((v >> i) & 1);
				if (++n == 8) {
					out.write(cur);
					cur = n = 0;
				}
			}
			return this;
		}

		Bits ue(int v) {
			int len = 32 - Integer.numberOfLeadingZeros(v + 1);
			return u(0, len - 1).u(v + 1, len);
		}

		byte[] trailing() {
			u(1, 1);
			while (n != 0) u(0, 1);
			return out.toByteArray();
		}
	}
}
