package com.velravik.video.view.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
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
		renderer.screenShot(first.getPath(), true, true);
		renderer.onDrawFrame(null); // reads the picture back; a worker writes the file
		renderer.screenShot(new File(tmp.getRoot(), "second.jpg").getPath(), false, false);

		assertTrue(Waiter.waitFor(() -> shotBroadcast(first.getPath()), 3000));
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(first)) {
			in.read(head);
		}
		assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
	}

	private boolean shotBroadcast(String path) {
		for (Intent it : shadowOf(app).getBroadcastIntents()) {
			if ("Action_Screent_Shot".equals(it.getAction()) && path.equals(it.getStringExtra("Extra_File_Path"))) return true;
		}
		return false;
	}
}
