package com.velravik.video.view.opengl;

/**
 * VelravikNormalRenderer calls these after its own GL setup on create and resize.
 */
public interface GlSurfaceCallback {
	void surfaceCreated();
	void surfaceChanged(int width, int height);
	void surfaceDestroyed();
}
