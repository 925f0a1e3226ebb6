/*
 * Tests CloudRecordObtainFramesUtil fetching the frames of a cloud record at a push message's
 * create time. The CloudRun rule provides an object store (run.oss) and a cloud API (run.cloud);
 * record() stores one object of three video frames, registers the record and its server, and
 * returns a message. The listener turns frames into "requestId timeStamp payload" strings and
 * failures into "failed requestId". The cases cover delivery ending once the listener has enough,
 * no further downloads after that, lookups signed by the latest login, failures naming their
 * request, and a capture stopped before it starts.
 */
package com.velravik.video.sdk.cloudplayer;

import static com.velravik.video.shadows.ShadowCloudPlayback.VIDEO;
import static com.velravik.video.shadows.ShadowCloudPlayback.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.stubs.CloudApiStandIn;
import com.velravik.video.stubs.CloudRun;
import com.velravik.video.stubs.OssStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudRecordObtainFramesUtilTest {
	/**
	 * In seconds: the record covers START to START + 60, so START + 30 lies inside it and START -
	 * 1 before it.
	 */
	private static final long START = 1500000000L;
	@Rule
	public CloudRun run = new CloudRun();

	/**
	 * Synchronized because the listener is called from the download side while the test thread
	 * reads the list.
	 */
	private final List<String> got = Collections.synchronizedList(new ArrayList<>());
	private final OnCloudRecordObtainFramesListener listener = new OnCloudRecordObtainFramesListener() {
		public void onObtainFailed(String requestId) {
			got.add("failed " + requestId);
		}

		public boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData frame) {
			got.add(requestId + " " + frame.timeStamp + " " + new String(frame.data));
			// Returning true ends delivery: after "I1" the size is 1 and the answer false, after
			// "P1" it is 2 and the answer true, so "P2" never arrives.
			return got.size() == 2;
		}
	};

	/** a record of DEV1 channel 0 from START for 60 s, and a message (not linked to it) at createTime */
	private PushMsg record(long createTime) throws Exception {
		// Three video frames stamped 1000, 1040 and 1080.
		run.oss.put("rec/DEV1/00000001", frame(VIDEO, 1000, true, "I1".getBytes()), frame(VIDEO, 1040, false, "P1".getBytes()),
				frame(VIDEO, 1080, false, "P2".getBytes()), OssStandIn.tail(0x65, 1));
		run.cloud.records.add(new CloudApiStandIn.Record("DEV1", 0, START, 60, run.oss.getHost(), "rec-bucket",
				"rec/DEV1/00000001", 0));
		run.cloud.addServer("DEV1", run.oss.getHost(), 443, "rec");
		PushMsg msg = new PushMsg();
		msg.setCreateTime(createTime);
		return msg;
	}

	private CloudRecordPlayback obtain(String requestId, PushMsg msg) {
		return new CloudRecordObtainFramesUtil().obtainRecordPictureByTimeStampFromPushMsg(requestId,
				CloudRecordStorageType.FILE_STORAGE, "DEV1", 0, msg, listener);
	}

	/** J3: the frames of the record at the message's time reach the listener until it has enough */
	@Test
	public void framesForTimestampReachListenerUntilEnough() throws Exception {
		run.login(3600L);
		assertNotNull(obtain("req-1", record(START + 30)));
		assertTrue(Waiter.waitFor(() -> got.size() >= 2, 15000));
		Thread.sleep(300);
		assertEquals(Arrays.asList("req-1 1000 I1", "req-1 1040 P1"), got);
	}

	/** the record runs on in objects 2 and 3: the stop ends the download (no object, no retry of the missing 4th) */
	@Test
	public void stoppedCaptureFetchesNoFurtherObject() throws Exception {
		run.login(3600L);
		PushMsg msg = record(START + 30);
		// Objects 2 and 3, named by the next suffixes, continue the record.
		for (int i = 2; i <= 3; i++) {
			run.oss.put("rec/DEV1/0000000" + i, frame(VIDEO, 1000 * i, true, "I".getBytes()), OssStandIn.tail(0x65, 1));
		}
		obtain("req-5", msg);
		assertTrue(Waiter.waitFor(() -> got.size() >= 2, 15000));
		// One second lets any download in progress settle; the count of store connections must
		// then stay the same for the next 1.5 s.
		Thread.sleep(1000);
		int settled = run.oss.connections.get();
		Thread.sleep(1500);
		assertEquals(settled, run.oss.connections.get());
	}

	/** after a second login the record lookup is signed by the new user, not by the one before */
	@Test
	public void lookupAfterSecondLoginIsSignedByNewUser() throws Exception {
		PushMsg msg = record(START + 30);
		String first = run.login(3600L);
		obtain("cap-a", msg);
		assertTrue(Waiter.waitFor(() -> got.size() >= 2, 15000));
		String second = run.login(3600L);
		// The returned playback is kept so this capture can be stopped once its first frame
		// arrives.
		CloudRecordPlayback capture = obtain("cap-b", msg);
		assertTrue(Waiter.waitFor(() -> got.contains("cap-b 1000 I1"), 15000));
		capture.stop();
		// One lookup per capture, each made as the user logged in at that moment.
		assertEquals(Arrays.asList(first, second), run.cloud.lookupUsers);
	}

	/** no record at that time, or no right to download it: the failure names the request */
	@Test
	public void failuresNameTheRequest() throws Exception {
		// A login without the value the other cases pass is the case where the record may not be
		// downloaded.
		run.login(null);
		PushMsg covered = record(START + 30);
		PushMsg before = new PushMsg();
		before.setCreateTime(START - 1);
		// A create time before START matches no record, so req-2 fails.
		obtain("req-2", before);
		assertTrue(Waiter.waitFor(() -> got.contains("failed req-2"), 5000));
		CloudRecordPlayback capture = obtain("req-3", covered);
		assertTrue(Waiter.waitFor(() -> got.contains("failed req-3"), 10000));
		capture.stop();
		// Every failure must carry its request id, never null.
		assertFalse(got.contains("failed null"));
	}

	/** a capture stopped while its record is looked up does not start */
	@Test
	public void captureStoppedBeforeLookupDoesNotStart() throws Exception {
		run.login(3600L);
		// Stop is called on the playback as soon as it is returned, before any frame can arrive.
		obtain("req-4", record(START + 30)).stop();
		// False means nothing reached the listener within 3 s.
		assertFalse(Waiter.waitFor(() -> !got.isEmpty(), 3000));
	}
}
