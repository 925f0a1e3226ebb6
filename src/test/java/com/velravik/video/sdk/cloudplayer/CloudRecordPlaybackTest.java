/*
 * Drives CloudRecordPlayback against frames stored in the CloudRun rule's object store, and
 * records every callback as a string in one shared events list so that each test compares that
 * list with an expected sequence. Records are written with putRecord or the frame helper. Playback
 * starts either from a play-info (host, bucket, key and byte offset) or from a push message path.
 * untilEnd then blocks until the state listener adds "end". Tests that download call run.login
 * first, while the refusal test expects rejection before any download.
 */
package com.velravik.video.sdk.cloudplayer;

import static com.velravik.video.shadows.ShadowCloudPlayback.AUDIO;
import static com.velravik.video.shadows.ShadowCloudPlayback.VIDEO;
import static com.velravik.video.shadows.ShadowCloudPlayback.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaRecordPlay;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.stubs.CloudRun;
import com.velravik.video.stubs.OssStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudRecordPlaybackTest {
	@Rule
	public CloudRun run = new CloudRun();
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Synchronized because receivers and listeners append from playback threads while the test
	 * thread reads; untilEnd copies it to get a snapshot that later callbacks cannot change.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Video frames become "v", the format and the timestamp, then "k " for a key frame or a space,
	 * then the payload text; for example, a format 4 key frame at 1000 carrying I1 reads "v4 1000k
	 * I1".
	 */
	private final Connection.RawLiveVideoReceiver video = (channel, format, ts, key, data) ->
			events.add("v" + format + " " + ts + (key ? "k " : " ") + new String(data));
	private final Connection.LiveAudioReceiver audio = data -> events.add("a " + new String(data));
	/**
	 * Download errors land in the same list, so an error shows up as an unexpected entry in the
	 * compared sequence instead of being missed.
	 */
	private final OnCloudRecordPlaybackStateListener state = new OnCloudRecordPlaybackStateListener() {
		public void onPlaybackEnd() { events.add("end"); }
		public void onPlaybackError() { events.add("download error"); }
	};
	private final CloudRecordPlayback playback = new CloudRecordPlayback();
	/**
	 * The full event sequence of putRecord's two objects: every frame in store order across both
	 * objects, then "end", with no event from the tails; a test that starts past the first frame
	 * compares a sublist.
	 */
	private static final List<String> RECORD = Arrays.asList("v4 500k I0", "v4 1000k I1", "a A1", "v4 1040 P1",
			"v4 2000k I2", "a A2", "v4 2040 P2", "end");

	@Before
	public void setUp() {
		// Native errors carry their own text so they stay apart from download errors;
		// nativeErrorReachesListenerAfterGc waits for exactly this string.
		playback.setOnErrorListener(p -> events.add("native error"));
	}

	/**
	 * Builds a video frame with the given timestamp, key flag and payload text in the layout that
	 * ShadowCloudPlayback.frame produces.
	 */
	private static byte[] v(long ts, boolean key, String data) {
		return frame(VIDEO, ts, key, data.getBytes());
	}

	/** two file-storage objects dir/00000001 and dir/00000002, H.265 (video codec 4) */
	private void putRecord(String dir) throws Exception {
		// Each object ends with a tail that must never reach the receivers; the first object opens
		// with a frame at 500 so that an offset can skip exactly that frame.
		run.oss.put(dir + "/00000001", v(500, true, "I0"), v(1000, true, "I1"), frame(AUDIO, 1010, false, "A1".getBytes()),
				v(1040, false, "P1"), OssStandIn.tail(0x65, 4));
		run.oss.put(dir + "/00000002", v(2000, true, "I2"), frame(AUDIO, 2010, false, "A2".getBytes()), v(2040, false, "P2"),
				OssStandIn.tail(0x65, 4));
	}

	/**
	 * Addresses the key in the fixed bucket on the store's host; offset is the byte position in
	 * the first object where reading starts.
	 */
	private CloudRecordPlayInfo info(String key, long offset) {
		CloudRecordPlayInfo info = new CloudRecordPlayInfo();
		info.setHost(run.oss.getHost());
		info.setBucket("rec-bucket");
		info.setPath(key);
		info.setOffset(offset);
		return info;
	}

	private List<String> untilEnd() {
		// Fails the test if "end" does not arrive within 20 seconds.
		assertTrue(Waiter.waitFor(() -> events.contains("end"), 20000));
		return new ArrayList<>(events);
	}

	/** J2: from the info's byte offset through both objects to the end; the position follows the frames */
	@Test
	public void playsRecordByPlayInfo() throws Exception {
		run.login(3600L);
		putRecord("rec/cam1");
		List<Long> times = Collections.synchronizedList(new ArrayList<>());
		OnCloudRecordPlayedTimeCallback time = times::add;
		playback.setOnCloudRecordPlayedTimeCallback(time);

		// The offset is the byte length of the first frame, so reading starts at the I1 frame and
		// the events are RECORD without its first entry.
		assertTrue(playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
				info("rec/cam1/00000001", v(500, true, "I0").length), video, audio, state));
		assertEquals(RECORD.subList(1, RECORD.size()), untilEnd());
		// The played-time callback reports video timestamps only: the audio frames at 1010 and
		// 2010 add nothing, and the skipped frame at 500 is absent.
		assertEquals(Arrays.asList(1000L, 1040L, 2000L, 2040L), times);
	}

	/** J1: the message's path bucket.host:port/key, read from the start (the record length is no offset) */
	@Test
	public void playsRecordByPushMessage() throws Exception {
		run.login(3600L);
		putRecord("rec/cam2");
		PushMsg msg = new PushMsg();
		// The path is bucket, a dot, host, a colon, port, a slash and key; the port is written as
		// 443 while the host comes from the store.
		msg.setRecordPath("rec-bucket." + OssStandIn.HOST + ":443/rec/cam2/00000001");
		// A record length of 30 must not be used as a byte offset, because the expected events
		// still include the first frame at 500.
		msg.setRecordTimeLen(30);

		assertTrue(playback.playVideoRawByPushMsg(CloudRecordStorageType.FILE_STORAGE, msg, video, audio, state));
		assertEquals(RECORD, untilEnd());
	}

	/** a stream-storage message: no tail is cut off, and no codec is read from inside the data */
	@Test
	public void playsStreamStorageMessageWhole() throws Exception {
		run.login(3600L);
		// No tail is stored, and stream storage reports format 1 where the file-storage records
		// report 4.
		run.oss.put("live/cam3/00000001", v(1000, true, "I1"), v(1040, false, "P1"));
		PushMsg msg = new PushMsg();
		msg.setRecordPath("live-bucket." + OssStandIn.HOST + ":443/live/cam3/00000001");

		assertTrue(playback.playVideoRawByPushMsg(CloudRecordStorageType.STREAM_STORAGE, msg, video, audio, state));
		assertEquals(Arrays.asList("v1 1000k I1", "v1 1040 P1", "end"), untilEnd());
	}

	/** a message whose path is not bucket.host:port/key plays nothing */
	@Test
	public void pushMessageWithOtherPathIsRefused() {
		PushMsg msg = new PushMsg();
		// Each path breaks the form in one way: no dot before the colon, a dot only inside the
		// key, an empty key after a double slash, and an empty string.
		for (String path : new String[]{"ab:80/x", "bucket:80/a.b", "b.h:80//k", ""}) {
			msg.setRecordPath(path);
			assertFalse(path, playback.playVideoRawByPushMsg(CloudRecordStorageType.FILE_STORAGE, msg, video, audio, state));
		}
		// No login is done here, and a refused path must fire no listener at all.
		assertEquals(Collections.emptyList(), events);
	}

	/** bytes that are no frames reach the error listener after a garbage collection too */
	@Test
	public void nativeErrorReachesListenerAfterGc() throws Exception {
		run.login(3600L);
		// A payload that is no frame, followed by a tail so that the object is otherwise shaped
		// like a record.
		run.oss.put("rec/cam6/00000001", "these bytes are no frames".getBytes(), OssStandIn.tail(0x65, 1));
		// Loops until a fresh, weakly reachable object is cleared, which proves a collection ran
		// before playback starts; the error must still reach the listener set in setUp.
		WeakReference<Object> probe = new WeakReference<>(new Object());
		while (probe.get() != null) System.gc();
		assertTrue(playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
				info("rec/cam6/00000001", 0), video, audio, state));
		assertTrue(Waiter.waitFor(() -> events.contains("native error"), 10000));
		// Stops the playback so that it does not keep running after the test.
		playback.stop();
	}

	/** J4: pause holds the frames back, resume goes on, stop ends the playback */
	@Test
	public void pauseResumeAndStop() throws Exception {
		run.login(3600L);
		byte[][] frames = new byte[40][];
		// Forty frames spaced 40 apart from 1000, with a key frame at every tenth index (0, 10,
		// 20, 30), each carrying F plus its index.
		for (int i = 0; i < frames.length; i++) frames[i] = v(1000 + 40 * i, i % 10 == 0, "F" + i);
		run.oss.put("rec/cam4/00000001", concat(frames), OssStandIn.tail(0x65, 1));
		assertTrue(playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
				info("rec/cam4/00000001", 0), video, audio, state));
		// Waits for at least three events, so that playback is under way before the pause.
		assertTrue(Waiter.waitFor(() -> events.size() > 2, 10000));

		playback.pause();
		// settled lets frames already in flight arrive; after that, the count must not change for
		// 300 ms while paused.
		int paused = settled();
		Thread.sleep(300);
		assertEquals(paused, events.size());
		playback.resume();
		// More than two new events prove that resume restarted delivery.
		assertTrue(Waiter.waitFor(() -> events.size() > paused + 2, 5000));
		playback.stop();
		int stopped = settled();
		Thread.sleep(300);
		assertEquals(stopped, events.size());
		// After stop, no "end" arrives and fewer events than frames were seen, so stop cut the
		// playback short instead of letting it finish.
		assertFalse(events.contains("end"));
		assertTrue(stopped < frames.length);
	}

	/** J4: the played frames saved to a file that the record player plays back */
	@Test
	public void savesPlayedRecordToFile() throws Exception {
		run.login(3600L);
		putRecord("rec/cam5");
		String path = new File(tmp.getRoot(), "cloud.rec").getPath();
		// Recording starts before playback so that every played frame lands in the file.
		assertTrue(playback.startRecord(path));
		assertTrue(playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE,
				info("rec/cam5/00000001", 0), video, audio, state));
		untilEnd();
		// stopRecord runs only after "end", so the file holds both objects.
		playback.stopRecord();
		assertFalse(playback.isRecording());

		List<String> played = Collections.synchronizedList(new ArrayList<>());
		// Reads the file back with the record player, which must give the whole record from 500 in
		// order, with key flags and audio, and then an end.
		DanaRecordPlay player = new DanaRecordPlay();
		player.setRecordFilePath(path);
		// These video events leave out the format, unlike the live receiver's, so the expected
		// strings differ from RECORD.
		player.setVideoReceiver((channel, format, ts, key, data) -> played.add("v " + ts + (key ? "k " : " ") + new String(data)));
		player.setAudioReceiver(data -> played.add("a " + new String(data)));
		player.setOnRecordPlayStateListener(new DanaRecordPlay.OnRecordPlayStateListener() {
			public void onRecordPlaySeekPause() { }
			public void onRecordPlaySeekReplay() { }
			public void onRecordPlayingEnd() { played.add("end"); }
			public void onRecordPlayingError() { played.add("error"); }
		});
		assertTrue(player.initRecordPlay());
		assertTrue(player.recordPlay());
		assertTrue(Waiter.waitFor(() -> played.contains("end"), 5000));
		assertEquals(Arrays.asList("v 500k I0", "v 1000k I1", "a A1", "v 1040 P1", "v 2000k I2", "a A2", "v 2040 P2", "end"), played);
		player.destoryRecordPlay();
	}

	/** the number of events once no frame is on its way */
	private int settled() throws InterruptedException {
		// A fixed 150 ms pause is taken as long enough for frames already dispatched to arrive.
		Thread.sleep(150);
		return events.size();
	}

	/**
	 * Joins the parts end to end into one array, sizing it first from the summed lengths.
	 */
	private static byte[] concat(byte[][] parts) {
		int n = 0;
		for (byte[] p : parts) n += p.length;
		byte[] all = new byte[n];
		n = 0;
		for (byte[] p : parts) {
			System.arraycopy(p, 0, all, n, p.length);
			n += p.length;
		}
		return all;
	}
}
