/*
 * Drives the renderer from VelravikGlSurfaceView.init(0) directly on the test thread, calling
 * onSurfaceChanged, update and onDrawFrame by hand while TextureLog records the GL uploads and
 * read-backs. Work the renderer does on its own threads is watched by polling with Waiter: the
 * broadcasts the Robolectric application records for screenshots, and the states and count of
 * YUVBufferThread consumers. The last test also reads private renderer fields by reflection and
 * collects uncaught exceptions from every thread.
 */
package com.velravik.video.view.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextureLog.class)
public class VelravikNormalRendererTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();

	/** A shot keeps the format and broadcast it was asked with, though a later request comes before it is written. */
	@Test
	public void screenShotKeepsItsOwnFormatAndBroadcast() throws Exception {
		VelravikGlSurfaceView view = new VelravikGlSurfaceView(app);
		view.init(0);
		VelravikRenderer renderer = view.getRenderer();
		renderer.onSurfaceChanged(null, 640, 480);
		File first = new File(tmp.getRoot(), "first.png");
		// The draw below reads this shot back, and the second request is made before the worker
		// need have written the file; the assertions check that the first file still gets the PNG
		// signature and its own broadcast.
		renderer.screenShot(first.getPath(), true, true);
		renderer.onDrawFrame(null); // reads the picture back; a worker writes the file
		renderer.screenShot(new File(tmp.getRoot(), "second.jpg").getPath(), false, false);

		assertTrue(Waiter.waitFor(() -> shotBroadcast(first.getPath()), 3000));
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(first)) {
			in.read(head);
		}
		// These four bytes begin the PNG signature, so a file written in the second request's
		// format would fail here.
		assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
	}

	/** A shot during playback draws the frame on screen and captures it, however small the picture compresses. */
	@Test
	public void screenShotCapturesTheFrameOnScreen() {
		VelravikGlSurfaceView view = new VelravikGlSurfaceView(app);
		view.init(0);
		VelravikRenderer renderer = view.getRenderer();
		renderer.onSurfaceChanged(null, 32, 24);
		// Plane sizes for a 32x24 picture in 4:2:0 layout: Y is 32*24 = 768 bytes, and U and V are
		// each 32*6 = 192 bytes, a quarter of Y.
		renderer.update(grey(0x50, 32 * 24), grey(0x80, 32 * 6), grey(0x80, 32 * 6), 32, 16, 32, 24);
		// This first draw uploads the planes into TextureLog, so the draw after the shot request
		// has a frame to paint.
		renderer.onDrawFrame(null);
		// Clears the back buffer to 0, so the colour the shot reads back can only come from the
		// draw that follows the request.
		TextureLog.swap();
		File shot = new File(tmp.getRoot(), "shot.png");
		renderer.screenShot(shot.getPath(), true, true);
		renderer.onDrawFrame(null);

		assertTrue(Waiter.waitFor(() -> shotBroadcast(shot.getPath()), 3000));
		// TextureLog paints the Y plane's first byte as grey: 0x50 gives 0xff505050, so this pixel
		// proves the file holds the drawn frame and not an empty back buffer.
		assertEquals(0xff505050, BitmapFactory.decodeFile(shot.getPath()).getPixel(10, 10));
		renderer.stopDisplay(false);
	}

	private static byte[] grey(int value, int size) {
		byte[] plane = new byte[size];
		Arrays.fill(plane, (byte) value);
		return plane;
	}

	/** Each change of the picture size replaces the consumer thread; stopping ends it. */
	@Test
	public void sizeChangesLeaveNoConsumerThreadAfterStop() {
		// Counted first so that consumers left by other tests in the same JVM do not fail the
		// final check.
		int before = consumerThreads();
		VelravikGlSurfaceView view = new VelravikGlSurfaceView(app);
		view.init(0);
		VelravikRenderer renderer = view.getRenderer();
		// 64*48*3/2 = 4608 bytes is one 4:2:0 frame of that size (Y 3072 plus two chroma planes of
		// 768); the second update changes the size.
		renderer.update(ByteBuffer.allocateDirect(64 * 48 * 3 / 2), 64, 48);
		renderer.update(ByteBuffer.allocateDirect(32 * 24 * 3 / 2), 32, 24);
		// the frames are taken: every consumer waits for the next one
		assertTrue(Waiter.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof VelravikNormalRenderer.YUVBufferThread && t.getState() != Thread.State.WAITING), 3000));
		renderer.stopRenderData(true);
		// After the stop there may be no more consumers than before the test, so none of those
		// created for either size may survive.
		assertTrue(Waiter.waitFor(() -> consumerThreads() <= before, 3000));
	}

	/** A frame of the old size still in flight when the picture grows is skipped, not read past its end. */
	@Test
	public void aFrameOfTheOldSizeAfterTheSizeGrewIsSkipped() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// An exception on the consumer thread would otherwise be reported only on that thread;
		// collecting them lets the test assert there were none, and finally restores the previous
		// handler for later tests.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		try {
			VelravikGlSurfaceView view = new VelravikGlSurfaceView(app);
			view.init(0);
			VelravikRenderer renderer = view.getRenderer();
			renderer.update(ByteBuffer.allocateDirect(32 * 24 * 3 / 2), 32, 24);
			// These reflection lookups use the private names mYuvBufferThread and lockObj, so
			// renaming either field in the renderer breaks this test.
			Thread consumer = ReflectionHelpers.getField(renderer, "mYuvBufferThread");
			// WAITING means the consumer took the first frame and waits for the next.
			assertTrue(Waiter.waitFor(() -> consumer.getState() == Thread.State.WAITING, 3000));
			// While this thread holds lockObj, the consumer woken by the second old-size update
			// blocks on it (BLOCKED), and the growing update to 64x48 is made before it can get
			// past that point.
			synchronized (ReflectionHelpers.<Object>getField(renderer, "lockObj")) {
				renderer.update(ByteBuffer.allocateDirect(32 * 24 * 3 / 2), 32, 24);
				assertTrue(Waiter.waitFor(() -> consumer.getState() == Thread.State.BLOCKED, 3000));
				renderer.update(ByteBuffer.allocateDirect(64 * 48 * 3 / 2), 64, 48);
			}
			// Returns after at most three seconds even if the consumer keeps running, which gives
			// it time to handle the in-flight frame before the stop and the crash check.
			consumer.join(3000);
			renderer.stopRenderData(true);
			// Any exception thrown on any thread during the test, such as a read past a buffer's
			// end, would appear in this list.
			assertEquals(Collections.emptyList(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	private static int consumerThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof VelravikNormalRenderer.YUVBufferThread) n++;
		return n;
	}

	/**
	 * Scans every broadcast the shadow application has recorded; the action and extra key must
	 * equal the renderer's strings exactly, and the path must match the requested one.
	 */
	private boolean shotBroadcast(String path) {
		for (Intent it : shadowOf(app).getBroadcastIntents()) {
			if ("Action_Screent_Shot".equals(it.getAction()) && path.equals(it.getStringExtra("Extra_File_Path"))) return true;
		}
		return false;
	}
}
