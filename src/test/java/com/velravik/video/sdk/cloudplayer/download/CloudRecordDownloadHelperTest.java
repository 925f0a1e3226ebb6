/*
 * Runs CloudRecordDownloadHelper against objects in the CloudRun store and gathers what its data
 * listener delivers. That means payload bytes, one end-of-file mark per object with the reported
 * video and audio values, and a final end-of-write mark. One test checks the walk over numbered
 * objects from a byte offset, and the other checks the size cap of a picture capture. Both wait
 * for the end-of-write mark before asserting.
 */
package com.velravik.video.sdk.cloudplayer.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.stubs.CloudRun;
import com.velravik.video.stubs.OssStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CloudRecordDownloadHelperTest {
	@Rule
	public CloudRun run = new CloudRun();

	/**
	 * J6: from the offset to the last object of the numbered run, in order and without the tails;
	 * the run stops at the first missing object. The folder name equals the first index, which the
	 * next name must keep. Each next object is fetched at the same stack depth as the first.
	 */
	@Test
	public void downloadsConsecutiveObjectsUntilOneIsMissing() throws Exception {
		run.login(3600L);
		Random random = new Random(1);
		byte[] first = new byte[40000];
		byte[] second = new byte[3000];
		random.nextBytes(first);
		random.nextBytes(second);
		// Objects 7 and 8 are consecutive and 10 follows a gap, so the run must stop after 8 and
		// no byte of 10 may be delivered.
		run.oss.put("rec/00000007/00000007", first, OssStandIn.tail(0x66, 0x04))
				.put("rec/00000007/00000008", second, OssStandIn.tail(0x66, 0x04))
				.put("rec/00000007/00000010", second, OssStandIn.tail(0x66, 0x04));

		ByteArrayOutputStream got = new ByteArrayOutputStream();
		List<String> marks = new ArrayList<>();
		List<Integer> depths = new ArrayList<>();
		// The offset of 100 applies to object 7 only; want rebuilds the expected bytes the same
		// way below.
		CloudRecordDownloadHelper helper = new CloudRecordDownloadHelper(Velravik.getContext(), "id-1", false,
				CloudRecordStorageType.FILE_STORAGE, 100, run.oss.getHost(), "rec-bucket", "rec/00000007/00000007", true);
		helper.setOnDownloadDatasListener((uuid, objName, video, audio, buf, size, endOfFile, endOfWrite) -> {
			// Every chunk is at most 16 KiB, so the 40000-byte object arrives over several calls.
			assertTrue(size <= 16 * 1024);
			// The listener runs on the helper's thread; the lock on marks guards marks, got and
			// depths against the test thread's polling.
			synchronized (marks) {
				if (endOfWrite) marks.add("end");
				else got.write(buf, 0, size);
				if (endOfFile) marks.add(objName + " " + video + "/" + audio);
				// The stack depth is taken at each end of file; if each fetch were nested inside
				// the previous object's callback, the depth would grow with every object.
				if (endOfFile) depths.add(Thread.currentThread().getStackTrace().length);
			}
		});
		helper.startDownload();

		assertTrue(Waiter.waitFor(() -> { synchronized (marks) { return marks.contains("end"); } }, 20000));
		assertEquals(Arrays.asList("rec/00000007/00000007 4/102", "rec/00000007/00000008 4/102", "end"), marks);
		ByteArrayOutputStream want = new ByteArrayOutputStream();
		// Expected bytes: object 7 from byte 100 to its end, then all of object 8, with neither
		// tail.
		want.write(first, 100, first.length - 100);
		want.write(second);
		assertArrayEquals(want.toByteArray(), got.toByteArray());
		assertEquals(depths.get(0), depths.get(1));
	}

	/** a picture capture fetches only up to its 2 MiB cap and marks the end of the file once */
	@Test
	public void pictureCaptureStopsAtItsCap() throws Exception {
		run.login(3600L);
		int cap = 2 * 1024 * 1024;
		// The object is 3 MiB, one MiB past the cap.
		run.oss.put("pic/shot", new byte[cap + 1024 * 1024], OssStandIn.tail(0x66, 0x04));
		int[] got = new int[2];
		List<String> marks = new ArrayList<>();
		CloudRecordDownloadHelper helper = new CloudRecordDownloadHelper(Velravik.getContext(), "id-2", true,
				CloudRecordStorageType.FILE_STORAGE, 0, run.oss.getHost(), "rec-bucket", "pic/shot", true);
		helper.setOnDownloadDatasListener((uuid, objName, video, audio, buf, size, endOfFile, endOfWrite) -> {
			synchronized (marks) {
				if (endOfWrite) marks.add("end");
				else got[0] += size;
				if (endOfFile) got[1]++;
			}
		});
		helper.startDownload();

		assertTrue(Waiter.waitFor(() -> { synchronized (marks) { return marks.contains("end"); } }, 20000));
		// Allows an overshoot of less than one 16 KiB chunk past the cap.
		assertTrue("got " + got[0], got[0] >= cap && got[0] < cap + 16 * 1024);
		assertEquals(1, got[1]);
	}
}
