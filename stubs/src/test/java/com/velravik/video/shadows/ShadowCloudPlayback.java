package com.velravik.video.shadows;

import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.DanaDevSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the cloud-record player of the main native library (libVelravikEucVideo) behind
 * CloudPlayback. It takes the object bytes written to it (nativeWriteBytes as the download helper
 * calls it: video codec id in "channel", audio codec id in "keyFrameTime", end of write in
 * "keyFrame") and reads them as a run of frames in the record stand-in's layout (see
 * ShadowDanaRecordWriter; no magic): type (1 video, 2 audio), timestamp (8 bytes, ms), key flag,
 * length (4 bytes), bytes, big-endian; frames may span writes and objects. A player thread hands
 * the frames to the video receiver (channel 0, format = the video codec id) and the audio
 * receiver, paced by the video timestamps (at most 100 ms a step) unless decoding for a capture,
 * and reports each video timestamp through nativeOnTimeChange, the end of write (after the last
 * frame) through nativePlaybackEnd and bytes that are no frame through nativeErrorCallBack (the
 * rest of that write is dropped). Writes are refused (1) while QUEUE_LIMIT frames wait.
 */
@Implements(CloudPlayback.class)
public class ShadowCloudPlayback {
	public static final int VIDEO = 1;
	public static final int AUDIO = 2;
	static final int QUEUE_LIMIT = 256;
	private static final int HEADER = 14;
	private static final int MAX_FRAME = 4 * 1024 * 1024;
	private static long nextSession = 1;

	@RealObject
	private CloudPlayback real;
	private Run run;

	/** One frame in the layout above, as a cloud object holds it. */
	public static byte[] frame(int type, long timeStamp, boolean isKeyFrame, byte[] data) {
		return ByteBuffer.allocate(HEADER + data.length).put((byte) type).putLong(timeStamp)
				.put((byte) (isKeyFrame ? 1 : 0)).putInt(data.length).put(data).array();
	}

	private static class Frame {
		final int type;
		final long timeStamp;
		final boolean key;
		final byte[] data;
		final int format;

		Frame(int type, long timeStamp, boolean key, byte[] data, int format) {
			this.type = type;
			this.timeStamp = timeStamp;
			this.key = key;
			this.data = data;
			this.format = format;
		}
	}

	private static final Frame END = new Frame(0, 0, false, null, 0);
	private static final Frame ERROR = new Frame(-1, 0, false, null, 0);

	/** One native session: its frames and flags. */
	private class Run {
		final LinkedBlockingQueue<Frame> frames = new LinkedBlockingQueue<>();
		final ByteArrayOutputStream pending = new ByteArrayOutputStream();
		volatile boolean paused;
		volatile boolean stopped;
		boolean playing;

		void play(boolean decode, DanaDevSession.VideoRawReceiver video, DanaDevSession.AudioReceiver audio) {
			long last = -1;
			try {
				while (!stopped) {
					Frame f = frames.poll(50, TimeUnit.MILLISECONDS);
					while (!stopped && (f == null || paused)) {
						Thread.sleep(10);
						if (f == null) f = frames.poll();
					}
					if (stopped) return;
					if (f == END) {
						callback("nativePlaybackEnd");
						return;
					} else if (f == ERROR) {
						callback("nativeErrorCallBack");
					} else if (f.type == VIDEO) {
						if (!decode && last >= 0) Thread.sleep(Math.max(0, Math.min(100, f.timeStamp - last)));
						last = f.timeStamp;
						if (stopped) return;
						video.onReceive(0, f.format, f.timeStamp, f.key, f.data);
						ReflectionHelpers.callInstanceMethod(real, "nativeOnTimeChange",
								ClassParameter.from(long.class, f.timeStamp));
					} else {
						audio.onReceiveAudio(f.data);
					}
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		/** Takes the frames complete in pending; false when the bytes are no frame. */
		boolean parse(int format) {
			byte[] buf = pending.toByteArray();
			ByteBuffer bb = ByteBuffer.wrap(buf);
			int pos = 0;
			boolean ok = true;
			while (buf.length - pos >= HEADER) {
				int type = buf[pos];
				int len = bb.getInt(pos + 10);
				if ((type != VIDEO && type != AUDIO) || len < 0 || len > MAX_FRAME) {
					ok = false;
					pos = buf.length;
					break;
				}
				if (buf.length - pos - HEADER < len) break;
				frames.add(new Frame(type, bb.getLong(pos + 1), buf[pos + 9] != 0,
						Arrays.copyOfRange(buf, pos + HEADER, pos + HEADER + len), format));
				pos += HEADER + len;
			}
			pending.reset();
			pending.write(buf, pos, buf.length - pos);
			return ok;
		}
	}

	private void callback(String method) {
		ReflectionHelpers.callInstanceMethod(real, method);
	}

	@Implementation
	protected synchronized boolean nativeInit(int cloudType) {
		if (run != null) run.stopped = true;
		run = new Run();
		real.session = nextSession++;
		return true;
	}

	@Implementation
	protected synchronized int nativePlayByVideoRaw(final boolean needDecode, final DanaDevSession.VideoRawReceiver videoRawReceiver,
			final DanaDevSession.AudioReceiver audioReceiver) {
		final Run r = run;
		if (r == null || r.playing) return -1;
		r.playing = true;
		Thread player = new Thread(() -> r.play(needDecode, videoRawReceiver, audioReceiver), "CloudPlayback");
		player.setDaemon(true);
		player.start();
		return 0;
	}

	@Implementation
	protected synchronized int nativeWriteBytes(String localId, int channel, int keyFrameTime, byte[] data, int len,
			boolean split, boolean keyFrame) {
		Run r = run;
		if (r == null || r.stopped) return -1;
		if (r.frames.size() >= QUEUE_LIMIT) return 1;
		if (keyFrame) {
			r.frames.add(END);
			return 0;
		}
		r.pending.write(data, 0, Math.min(len, data.length));
		if (!r.parse(channel)) r.frames.add(ERROR);
		return 0;
	}

	@Implementation
	protected synchronized void nativeStop() {
		if (run != null) {
			run.stopped = true;
			run.frames.clear();
		}
	}

	@Implementation
	protected synchronized void nativePause() {
		if (run != null) run.paused = true;
	}

	@Implementation
	protected synchronized void nativeResume() {
		if (run != null) run.paused = false;
	}

	@Implementation
	protected synchronized int nativeUninit() {
		nativeStop();
		run = null;
		return 0;
	}
}
