package com.velravik.video.shadows;

import com.velravik.video.jni.DanaRecordPlay;
import com.velravik.video.sdk.device.entity.Connection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the record-file player of the main native library (libVelravikEucVideo) behind
 * DanaRecordPlay. It plays files in the format ShadowDanaRecordWriter writes: the frames go in
 * file order to the video receiver (channel 0, format 1 H.264, or 4 H.265 once a key frame starts
 * with an H.265 parameter set) and to the audio receiver, on a player thread paced by the video
 * timestamps (ms; gaps longer than 200 ms are shortened to 200 ms). File info gives start and end
 * as the first and last video timestamp in seconds; seek takes seconds on that scale and resumes at
 * the last key frame at or before it (seek pause, then seek replay, while playing). After the last
 * frame: playing end; a frame that cannot be read: playing error.
 */
@Implements(DanaRecordPlay.class)
public class ShadowDanaRecordPlay {
	private static final long MAX_GAP = 200;

	private static class Frame {
		int type;
		long ts;
		boolean key;
		long offset;
		int length;
	}

	@RealObject
	private DanaRecordPlay real;
	private String path;
	private final List<Frame> frames = new ArrayList<>();
	private Connection.RawLiveVideoReceiver video;
	private Connection.LiveAudioReceiver audio;
	private DanaRecordPlay.OnRecordPlayStateListener state;
	private final Object lock = new Object();
	private Thread player;
	private int position, seekTo = -1;
	private boolean paused, stopped;

	@Implementation
	protected int nativeInitRecordPlay(String recordPath) {
		frames.clear();
		try (DataInputStream in = new DataInputStream(new FileInputStream(recordPath))) {
			byte[] magic = new byte[4];
			in.readFully(magic);
			if (!Arrays.equals(magic, ShadowDanaRecordWriter.MAGIC)) return -1;
			long offset = 4;
			try {
				while (true) {
					Frame f = new Frame();
					f.type = in.readByte();
					f.ts = in.readLong();
					f.key = in.readBoolean();
					f.length = in.readInt();
					f.offset = offset + 14;
					in.skipNBytes(f.length);
					offset = f.offset + f.length;
					frames.add(f);
				}
			} catch (EOFException end) {
				// a frame still being written is left out
			}
		} catch (IOException e) {
			return -1;
		}
		path = recordPath;
		position = 0;
		stopped = false;
		ReflectionHelpers.setField(real, "recordSession", 1L);
		return 0;
	}

	@Implementation
	protected void nativeSetVideoReceiver(Connection.RawLiveVideoReceiver videoReceiver) {
		video = videoReceiver;
	}

	@Implementation
	protected void nativeSetAudioReceiver(Connection.LiveAudioReceiver audioReceiver) {
		audio = audioReceiver;
	}

	@Implementation
	protected void nativeSetRecordPlayStateListener(DanaRecordPlay.OnRecordPlayStateListener stateListener) {
		state = stateListener;
	}

	@Implementation
	protected int nativeStartPlay() {
		synchronized (lock) {
			if (player != null && player.isAlive()) return 0;
			paused = false;
			player = new Thread(this::play, "recordplay");
			player.start();
		}
		return 0;
	}

	private void play() {
		long lastVideoTs = -1;
		int format = 1;
		try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
			while (true) {
				Frame f;
				synchronized (lock) {
					while (paused && !stopped) lock.wait();
					if (stopped) return;
					if (seekTo >= 0) {
						if (state != null) state.onRecordPlaySeekPause();
						position = seekTo;
						seekTo = -1;
						lastVideoTs = -1;
						if (state != null) state.onRecordPlaySeekReplay();
					}
					if (position >= frames.size()) break;
					f = frames.get(position);
					if (f.type == 1 && lastVideoTs >= 0 && f.ts > lastVideoTs) {
						long due = System.currentTimeMillis() + Math.min(f.ts - lastVideoTs, MAX_GAP);
						for (long left; (left = due - System.currentTimeMillis()) > 0 && !stopped && seekTo < 0 && !paused; ) lock.wait(left);
						if (stopped || seekTo >= 0 || paused) continue;
					}
					position++;
				}
				byte[] data = new byte[f.length];
				file.seek(f.offset);
				file.readFully(data);
				if (f.type == 1) {
					lastVideoTs = f.ts;
					if (f.key) format = format(data, format);
					video.onReceive(0, format, f.ts, f.key, data);
				} else {
					audio.onReceiveAudio(data);
				}
			}
		} catch (IOException e) {
			if (state != null) state.onRecordPlayingError();
			return;
		} catch (InterruptedException e) {
			return;
		}
		if (state != null) state.onRecordPlayingEnd();
	}

	/** 4 when the frame starts with an H.265 VPS/SPS/PPS, 1 for an H.264 SPS/IDR, else as before. */
	private static int format(byte[] d, int previous) {
		int i = d.length > 4 && d[0] == 0 && d[1] == 0 && d[2] == 0 && d[3] == 1 ? 4 : d.length > 3 && d[0] == 0 && d[1] == 0 && d[2] == 1 ? 3 : -1;
		if (i < 0) return previous;
		int h265Type = (d[i] >> 1) & 0x3F;
		if ((d[i] & 0x81) == 0 && h265Type >= 32 && h265Type <= 34) return 4;
		return (d[i] & 0x1F) == 7 || (d[i] & 0x1F) == 5 ? 1 : previous;
	}

	private List<Frame> videoFrames() {
		List<Frame> v = new ArrayList<>();
		for (Frame f : frames) if (f.type == 1) v.add(f);
		return v.isEmpty() ? frames : v;
	}

	@Implementation
	protected DanaRecordPlay.RecordFileInfo nativeGetRecordFileInfo() {
		DanaRecordPlay.RecordFileInfo info = new DanaRecordPlay.RecordFileInfo();
		List<Frame> v = videoFrames();
		int start = v.isEmpty() ? 0 : (int) (v.get(0).ts / 1000);
		int end = v.isEmpty() ? 0 : (int) (v.get(v.size() - 1).ts / 1000);
		ReflectionHelpers.setField(info, "channelNum", 1);
		ReflectionHelpers.setField(info, "startTime", start);
		ReflectionHelpers.setField(info, "endTime", end);
		ReflectionHelpers.setField(info, "duration", end - start);
		ReflectionHelpers.setField(info, "fileLength", (int) new File(path).length());
		ReflectionHelpers.setField(info, "samplesPerSec", 8000);
		ReflectionHelpers.setField(info, "bitsPerSample", 16);
		ReflectionHelpers.setField(info, "writing", ShadowDanaRecordWriter.OPEN.contains(path) ? 1 : 0);
		return info;
	}

	@Implementation
	protected int nativeRecordSeekTo(int timeStamp) {
		List<Frame> v = videoFrames();
		if (v.isEmpty() || timeStamp < v.get(0).ts / 1000 || timeStamp > v.get(v.size() - 1).ts / 1000) return -1;
		int target = 0;
		for (int i = 0; i < frames.size(); i++) {
			Frame f = frames.get(i);
			if (f.type == 1 && f.key && f.ts / 1000 <= timeStamp) target = i;
		}
		synchronized (lock) {
			if (player != null && player.isAlive()) {
				seekTo = target;
				lock.notifyAll();
			} else {
				position = target;
			}
		}
		return 0;
	}

	@Implementation
	protected void nativePauseRecordPlay() {
		synchronized (lock) {
			paused = true;
			lock.notifyAll();
		}
	}

	@Implementation
	protected void nativeResumeRecordPlay() {
		synchronized (lock) {
			paused = false;
			lock.notifyAll();
		}
	}

	@Implementation
	protected void nativeDestoryRecordPlay() {
		synchronized (lock) {
			stopped = true;
			lock.notifyAll();
		}
		ReflectionHelpers.setField(real, "recordSession", 0L);
	}
}
