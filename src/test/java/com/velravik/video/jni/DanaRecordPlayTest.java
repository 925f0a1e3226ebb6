/*
 * Writes a small record file with DanaRecordWriter, then plays it back through DanaRecordPlay,
 * turning every video frame, audio frame and state callback into a string on one shared queue so
 * the exact order of events can be compared. Playback follows a fixed order of calls: init, play,
 * pause, seek, resume, destroy. The second case checks that init refuses a path with no file
 * behind it.
 */
package com.velravik.video.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DanaRecordPlayTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Filled from the player's callbacks and drained by the test thread, so it is a blocking queue
	 * and waits use timed polls.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

	private DanaRecordPlay player(String path) {
		DanaRecordPlay play = new DanaRecordPlay();
		play.setRecordFilePath(path);
		// A video event is "v", the time stamp, "k " for a key frame or " " otherwise, then the
		// payload: time stamp 1000, key, "I1" gives "v1000k I1".
		play.setVideoReceiver((channel, format, ts, key, data) -> events.add("v" + ts + (key ? "k " : " ") + new String(data)));
		play.setAudioReceiver(data -> events.add("a " + new String(data)));
		play.setOnRecordPlayStateListener(new DanaRecordPlay.OnRecordPlayStateListener() {
			public void onRecordPlaySeekPause() { events.add("seek pause"); }
			public void onRecordPlaySeekReplay() { events.add("seek replay"); }
			public void onRecordPlayingEnd() { events.add("end"); }
			public void onRecordPlayingError() { events.add("error"); }
		});
		return play;
	}

	/**
	 * Collects events up to and including `last`; if 3 s pass with nothing, null is appended and
	 * the loop ends, so a stalled player shows as a trailing null in the compared list instead of
	 * a hang.
	 */
	private List<String> until(String last) throws InterruptedException {
		List<String> got = new ArrayList<>();
		String e;
		do {
			e = events.poll(3, TimeUnit.SECONDS);
			got.add(e);
		} while (e != null && !e.equals(last));
		return got;
	}

	@Test
	public void writtenFramesPlayBackWithPauseSeekAndEnd() throws Exception {
		String path = new File(tmp.getRoot(), "rec.drf").getPath();
		DanaRecordWriter writer = new DanaRecordWriter();
		assertTrue(writer.init(path));
		assertTrue(writer.writeVideoData(1000, "I1".getBytes(), 2, true));
		assertTrue(writer.writeAudioData(1010, "A1".getBytes(), 2, true));
		assertTrue(writer.writeVideoData(1150, "P1".getBytes(), 2, false));
		assertTrue(writer.writeVideoData(2000, "I2".getBytes(), 2, true));
		assertTrue(writer.writeVideoData(2040, "P2".getBytes(), 2, false));
		assertTrue(writer.destroy());
		assertFalse(writer.isInit());

		DanaRecordPlay play = player(path);
		assertTrue(play.initRecordPlay());
		DanaRecordPlay.RecordFileInfo info = play.getRecordFileInfo();
		// The asserted start 1 and end 2 match the first and last written time stamps, 1000 and
		// 2040, taken in whole seconds.
		assertEquals(1, info.getStartTime());
		assertEquals(2, info.getEndTime());
		assertTrue(play.recordPlay());
		assertEquals(Arrays.asList("v1000k I1", "a A1"), Arrays.asList(events.poll(2, TimeUnit.SECONDS), events.poll(2, TimeUnit.SECONDS)));
		play.pauseRecordPlay();
		// After pause nothing may arrive for 300 ms.
		assertNull(events.poll(300, TimeUnit.MILLISECONDS));
		// Seeking to second 1 while paused makes the player report seek pause and seek replay,
		// then replay the whole file from the first key frame through to the end callback.
		assertTrue(play.recordSeekTo(1));
		play.resumeRecordPlay();
		assertEquals(Arrays.asList("seek pause", "seek replay", "v1000k I1", "a A1", "v1150 P1", "v2000k I2", "v2040 P2", "end"), until("end"));
		// Second 5 lies past the end time of 2, so the seek is refused.
		assertFalse(play.recordSeekTo(5));
		play.destoryRecordPlay();
	}

	@Test
	public void missingFileDoesNotInit() {
		assertFalse(player(new File(tmp.getRoot(), "none.drf").getPath()).initRecordPlay());
	}
}
