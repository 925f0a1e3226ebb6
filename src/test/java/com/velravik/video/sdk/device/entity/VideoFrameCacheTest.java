/*
 * Checks what VideoFrameCache gives a receiver that joins late. gop appends groups of frames
 * spaced 40 apart in timestamp, each led by key-flagged frames. syncDataToReceiver must then
 * replay cached frames from a group's first key frame up to the newest frame, once per waiting
 * receiver.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFrameCacheTest {
	private final VideoFrameCache cache = new VideoFrameCache();
	private long ts;

	/** a group opening with keys key-flagged frames (small parameter sets, then the picture) */
	private void gop(int frames, int keys) {
		for (int i = 0; i < frames; i++) {
			// The last key-flagged frame of a group gets 2000 bytes and every other frame 100, so
			// the picture is larger than the parameter sets before it.
			cache.addFrame("cam-01", 0, 1, ts += 40, i < keys, new byte[i == keys - 1 ? 2000 : 100]);
		}
	}

	@Test
	public void lateReceiverGetsLatestGopsFromAKeyFrame() {
		List<Long> got = new ArrayList<>();
		List<Boolean> keys = new ArrayList<>();
		Connection.RawLiveVideoReceiver late = (channel, format, timeStamp, key, data) -> {
			got.add(timeStamp);
			keys.add(key);
		};
		cache.addWaitToSyncReceiver(late);
		// With nothing cached, a sync sends nothing.
		cache.syncDataToReceiver();
		assertTrue(got.isEmpty());

		gop(12, 1);
		gop(12, 1);
		gop(5, 1);
		cache.syncDataToReceiver();
		// Trace: the groups of 12, 12 and 5 frames end at timestamps 480, 960 and 1160, so 17
		// frames from 520 to 1160 means the latest two groups are sent and the first is dropped.
		assertEquals(17, got.size());
		assertEquals(Long.valueOf(12 * 40 + 40), got.get(0));
		assertTrue(keys.get(0));
		assertEquals(Long.valueOf(ts), got.get(16));
		// A second sync sends nothing, so a receiver is served once and then leaves the waiting
		// list.
		cache.syncDataToReceiver();
		assertEquals(17, got.size());
	}

	@Test
	public void groupsOpeningWithSeveralKeyFramesLeaveWhole() {
		List<Long> got = new ArrayList<>();
		cache.addWaitToSyncReceiver((channel, format, timeStamp, key, data) -> got.add(timeStamp));
		gop(12, 3);
		gop(12, 3);
		gop(12, 3);
		cache.syncDataToReceiver();
		// With three key-flagged frames per group, only the last group is sent, all 12 frames
		// starting at its first key frame at 1000.
		assertEquals(12, got.size());
		assertEquals(Long.valueOf(24 * 40 + 40), got.get(0));
	}
}
