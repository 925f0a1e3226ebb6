/*
 * Records every glTexImage2D upload as a byte copy in a static list; glDrawArrays derives one
 * opaque grey ARGB value from the third-newest upload, and glReadPixels fills the whole requested
 * area with that value. Because all three calls share PLANES and backBuffer, a read shows a frame
 * only after a draw that followed at least three uploads.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support (GL does nothing on the JVM): keeps the planes uploaded with glTexImage2D, so a
 * test sees what onDrawFrame drew; a draw paints the back buffer grey in the Y plane's first byte,
 * glReadPixels reads it back. Use with @Config(shadows = TextureLog.class).
 */
@Implements(GLES20.class)
public class TextureLog extends ShadowGLES20 {
	/**
	 * This list only grows, and its newest three entries are read as the planes of one frame.
	 */
	private static final List<byte[]> PLANES = new ArrayList<>();

	@Implementation
	protected static void glTexImage2D(int target, int level, int internalformat, int width, int height,
			int border, int format, int type, Buffer pixels) {
		// duplicate() has its own position, so copying width*height bytes (one per pixel) leaves
		// the caller's buffer position unchanged; pixels must be a ByteBuffer with that many bytes
		// remaining.
		ByteBuffer plane = ((ByteBuffer) pixels).duplicate();
		byte[] copy = new byte[width * height];
		plane.get(copy);
		synchronized (PLANES) {
			PLANES.add(copy);
		}
	}

	private static int backBuffer;

	@Implementation
	protected static void glDrawArrays(int mode, int first, int count) {
		synchronized (PLANES) {
			// Example: a first byte of 0x50 times 0x010101 gives 0x505050, and the alpha bits make
			// 0xff505050. With fewer than three uploads the index is negative and get throws.
			backBuffer = 0xff000000 | (PLANES.get(PLANES.size() - 3)[0] & 0xff) * 0x010101;
		}
	}

	@Implementation
	protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
		int[] back = new int[width * height];
		Arrays.fill(back, backBuffer);
		((IntBuffer) pixels).duplicate().put(back);
	}

	/** What the buffer swap after each frame leaves in the back buffer: nothing drawn. */
	public static void swap() {
		backBuffer = 0;
	}

	/** The last three planes uploaded (Y, U, V of the last frame drawn). */
	public static List<byte[]> lastFrame() {
		synchronized (PLANES) {
			// Returns a copy, so later uploads do not change it; gives null before three uploads.
			return PLANES.size() < 3 ? null : new ArrayList<>(PLANES.subList(PLANES.size() - 3, PLANES.size()));
		}
	}
}
