package com.velravik.video.shadows;

import com.velravik.video.jni.DtmfAudioCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the native sound codec libDtmfAudioCodec behind DtmfAudioCodec: a small working
 * DTMF modem. nativeEncode writes a WAV file (8 kHz, 16-bit mono PCM) carrying the message
 * [length, bytes..., sum of bytes & 0xFF], each byte as two DTMF tones (high nibble first; nibble n
 * is row n / 4, column n % 4 of the DTMF grid), 80 ms tone and 60 ms silence each, with 300 ms of
 * silence around the message. nativeDecode takes such PCM (little-endian, any chunking), finds the
 * tones with the Goertzel filter on 20 ms blocks, and hands each whole message to identifyCallback:
 * success with its bytes, or failure when the sum does not match or the sound stops mid-message.
 */
@Implements(DtmfAudioCodec.class)
public class ShadowDtmfAudioCodec {
	private static final int RATE = 8000, TONE = 640, GAP = 480, LEAD = 2400, BLOCK = 160;
	private static final double[] LOW = {697, 770, 852, 941};
	private static final double[] HIGH = {1209, 1336, 1477, 1633};

	@RealObject
	private DtmfAudioCodec real;

	private final double[] block = new double[BLOCK];
	private int filled, lowByte = -1;
	private int lastSymbol = -1, run, silentBlocks;
	private boolean emitted;
	private final ByteArrayOutputStream nibbles = new ByteArrayOutputStream();

	@Implementation
	protected boolean nativeEncode(byte[] command, String path) {
		if (command == null || command.length > 255 || path == null || path.isEmpty()) return false;
		ByteArrayOutputStream pcm = new ByteArrayOutputStream();
		silence(pcm, LEAD);
		int sum = 0;
		byte[] message = new byte[command.length + 2];
		message[0] = (byte) command.length;
		for (int i = 0; i < command.length; i++) {
			message[i + 1] = command[i];
			sum += command[i] & 0xFF;
		}
		message[message.length - 1] = (byte) sum;
		for (byte b : message) {
			tone(pcm, (b >> 4) & 0xF);
			tone(pcm, b & 0xF);
		}
		silence(pcm, LEAD);
		byte[] data = pcm.toByteArray();
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(wavHeader(data.length));
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void tone(ByteArrayOutputStream pcm, int nibble) {
		double f1 = LOW[nibble / 4], f2 = HIGH[nibble % 4];
		for (int i = 0; i < TONE; i++) {
			double t = (double) i / RATE;
			int v = (int) (12000 * (Math.sin(2 * Math.PI * f1 * t) + Math.sin(2 * Math.PI * f2 * t)));
			pcm.write(v);
			pcm.write(v >> 8);
		}
		silence(pcm, GAP);
	}

	private static void silence(ByteArrayOutputStream pcm, int samples) {
		pcm.write(new byte[samples * 2], 0, samples * 2);
	}

	private static byte[] wavHeader(int dataSize) {
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
				.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
		return b.array();
	}

	@Implementation
	protected void nativeInit() {
		reset();
		filled = 0;
		lowByte = -1;
		lastSymbol = -1;
		silentBlocks = 0;
	}

	@Implementation
	protected void nativeUninit() {
		nativeInit();
	}

	/** 3 while a message is being received (DECODE), 0 otherwise (IDLE). */
	@Implementation
	protected int nativeGetDecodeState() {
		return nibbles.size() > 0 ? 3 : 0;
	}

	@Implementation
	protected void nativeDecode(byte[] data, int size) {
		for (int i = 0; i < size; i++) {
			if (lowByte < 0) {
				lowByte = data[i] & 0xFF;
				continue;
			}
			block[filled++] = (short) (lowByte | (data[i] << 8));
			lowByte = -1;
			if (filled == BLOCK) {
				filled = 0;
				onSymbol(detect());
			}
		}
	}

	/** The nibble whose tone pair fills the block, -1 for silence, -2 for sound that is no tone. */
	private int detect() {
		double energy = 0;
		for (double v : block) energy += v * v;
		if (energy / BLOCK < 500 * 500) return -1;
		int row = strongest(LOW), col = strongest(HIGH);
		return row < 0 || col < 0 ? -2 : row * 4 + col;
	}

	private int strongest(double[] freqs) {
		int best = -1;
		double bestPower = 0, second = 0;
		for (int k = 0; k < freqs.length; k++) {
			double coeff = 2 * Math.cos(2 * Math.PI * freqs[k] / RATE), s1 = 0, s2 = 0;
			for (double v : block) {
				double s = v + coeff * s1 - s2;
				s2 = s1;
				s1 = s;
			}
			double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
			if (power > bestPower) {
				second = bestPower;
				bestPower = power;
				best = k;
			} else if (power > second) {
				second = power;
			}
		}
		return bestPower > 4 * second ? best : -1;
	}

	private void onSymbol(int symbol) {
		if (symbol == -1) {
			lastSymbol = -1;
			emitted = false;
			// A long silence inside a message means the rest of it was lost.
			if (++silentBlocks >= 10 && nibbles.size() > 0) {
				byte[] partial = bytes();
				reset();
				real.identifyCallback(false, partial);
			}
			return;
		}
		silentBlocks = 0;
		if (symbol != lastSymbol) {
			lastSymbol = symbol;
			run = 0;
			emitted = false;
		}
		// A tone counts once, after two blocks agree on it.
		if (symbol >= 0 && ++run >= 2 && !emitted) {
			emitted = true;
			nibbles.write(symbol);
			byte[] got = bytes();
			if (got.length >= 2 && got.length == (got[0] & 0xFF) + 2) {
				int sum = 0;
				for (int i = 1; i < got.length - 1; i++) sum += got[i] & 0xFF;
				byte[] payload = java.util.Arrays.copyOfRange(got, 1, got.length - 1);
				reset();
				real.identifyCallback((byte) sum == got[got.length - 1], payload);
			}
		}
	}

	private byte[] bytes() {
		byte[] n = nibbles.toByteArray();
		return pack(n, n.length - n.length % 2);
	}

	private static byte[] pack(byte[] n, int count) {
		byte[] out = new byte[count / 2];
		for (int i = 0; i < out.length; i++) out[i] = (byte) (n[2 * i] << 4 | n[2 * i + 1]);
		return out;
	}

	private void reset() {
		nibbles.reset();
	}
}
