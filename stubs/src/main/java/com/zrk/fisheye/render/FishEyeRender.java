package com.zrk.fisheye.render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the closed third-party fisheye dewarping renderer, which cannot be had.
 * GL work does nothing here; it keeps the scene and configuration it is given and the last picture
 * (updateYUV). A requested shot writes that picture (its luma as grey) to the path as PNG and is
 * then reported complete to the registered listener; before any picture there is nothing to shoot.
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
	private byte[] mY;
	private int mWidth;
	private int mHeight;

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
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public void shot(String filePath) {
		if (mY == null) {
			return;
		}
		int[] pixels = new int[mWidth * mHeight];
		for (int i = 0; i < pixels.length; i++) {
			int g = mY[i] & 0xff;
			pixels[i] = 0xff000000 | g << 16 | g << 8 | g;
		}
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			Bitmap.createBitmap(pixels, mWidth, mHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return;
		}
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
