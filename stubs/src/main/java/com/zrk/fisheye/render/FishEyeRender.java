package com.zrk.fisheye.render;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the closed third-party fisheye dewarping renderer, which cannot be had.
 * GL work does nothing here; it keeps the scene and configuration it is given and reports a
 * requested shot as complete to the registered listener.
 */
public class FishEyeRender {

	public interface OnSurfaceShot {
		void onComplete(String filePath);
	}

	public enum DisplayScene {
	}

	public enum DataSourceType {
	}

	private OnSurfaceShot mShotListener;
	private DisplayScene mScene;
	private String mConfigText;

	public static FishEyeRender createRender(GLSurfaceView view) {
		return new FishEyeRender();
	}

	public boolean onTouch(MotionEvent event) {
		return false;
	}

	public void registerSurfaceShotListener(OnSurfaceShot listener) {
		mShotListener = listener;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public void onDrawFrame(GL10 gl) {
	}

	public void updateYUV(byte[] y, byte[] u, byte[] v, int width, int height) {
	}

	public void shot(String filePath) {
		if (mShotListener != null) {
			mShotListener.onComplete(filePath);
		}
	}

	public void changeScene() {
	}

	public void setDisplayScene(DisplayScene scene) {
		mScene = scene;
	}

	public DisplayScene getDisplayScene() {
		return mScene;
	}

	public String getCurrConfigText() {
		return mConfigText;
	}

	public void setConfigureWithText(DataSourceType type, String configText) {
		mConfigText = configText;
	}
}
