/*
 * Drives DanaRomUpdate through sending a firmware file: a 300 KiB zero-filled file is created, the
 * updater connects and prepares, and transfer progress goes either to a callback or, when none is
 * set, out as broadcasts carrying the current size. Once every byte is sent the state is
 * completed, and asking for the update time moves it to updating. Connect returns -1 when the file
 * is missing or the update type is null.
 */
package com.velravik.video.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DanaRomUpdateTest {
	/**
	 * 307200 bytes; progress must finish at exactly this total.
	 */
	private static final int SIZE = 300 * 1024;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Device id and version are the same in every case; only the update type and file path vary.
	 */
	private DanaRomUpdate update(DanaRomUpdate.UpdateType type, String romPath) {
		DanaRomUpdate update = new DanaRomUpdate(context, "cam-01");
		update.setRomVersion("2.1.0");
		update.setUpdateType(type);
		update.setRomPath(romPath);
		return update;
	}

	private String rom() throws Exception {
		File rom = tmp.newFile("rom.bin");
		Files.write(rom.toPath(), new byte[SIZE]);
		return rom.getPath();
	}

	@Test
	public void romIsSentWithProgressThenConfirmed() throws Exception {
		BlockingQueue<Long> done = new LinkedBlockingQueue<>();
		DanaRomUpdate update = update(DanaRomUpdate.UpdateType.TYPE_FILE, rom());
		update.setOnDanaRomUpdateCallback(new DanaRomUpdate.OnDanaRomUpdateCallback() {
			public void onProgress(long downloadSize, long totalSize) {
				assertEquals(SIZE, totalSize);
				done.add(downloadSize);
			}
			public void onFailed() { done.add(-1L); }
		});
		assertEquals(0, update.connect());
		assertEquals(0, update.prepareToUpdate());
		// Each reported size must be strictly larger than the one before; a 2 s poll that returns
		// null fails the assert, and the loop ends once the full size is reported.
		long last = 0;
		while (last < SIZE) {
			Long d = done.poll(2, TimeUnit.SECONDS);
			assertTrue("progress " + d + " after " + last, d != null && d > last);
			last = d;
		}
		assertEquals(DanaRomUpdate.UpdateState.STATE_COMPLETED, update.getUpdateState());
		// The returned 13 is checked as given; the call also moves the state from completed to
		// updating.
		assertEquals(13, update.requestUpdateTime());
		assertEquals(DanaRomUpdate.UpdateState.STATE_UPDATING, update.getUpdateState());
	}

	@Test
	public void withoutCallbackTheFullSizeIsBroadcast() throws Exception {
		BlockingQueue<Integer> sizes = new LinkedBlockingQueue<>();
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent intent) {
				// -1 is recorded for a broadcast without the size extra, so it can never be
				// mistaken for SIZE.
				sizes.add(intent.getIntExtra("com.velravik.video.extra.CURRENT_SIZE", -1));
			}
		}, new IntentFilter("com.velravik.video.action.ROM_UPDATE_TRANS_TO_DEVICE_PROGRESS"));
		DanaRomUpdate update = update(DanaRomUpdate.UpdateType.TYPE_FILE, rom());
		assertEquals(0, update.connect());
		assertEquals(0, update.prepareToUpdate());
		// Broadcasts are delivered on the main looper, which is only run here by idling it, so the
		// loop idles it every 20 ms for up to 5 s until the full size shows up.
		long end = System.currentTimeMillis() + 5000;
		while (!sizes.contains(SIZE) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(sizes.toString(), sizes.contains(SIZE));
	}

	@Test
	public void missingRomFileOrTypeIsRefused() {
		assertEquals(-1, update(DanaRomUpdate.UpdateType.TYPE_FILE, new File(tmp.getRoot(), "none.bin").getPath()).connect());
		assertEquals(-1, update(null, "rom.bin").connect());
	}
}
