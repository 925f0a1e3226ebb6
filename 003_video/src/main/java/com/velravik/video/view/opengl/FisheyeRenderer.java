/*
 * Adapts a fisheye rendering engine to the VelravikRenderer interface used by the GL view. The
 * constructor creates the engine for the given GLSurfaceView, routes the view's touch events to it
 * and registers this object for its asynchronous screenshot callbacks. GL lifecycle calls, YUV
 * frames, scene changes and text configuration are passed on to the engine, while the pan, zoom,
 * clear and stop methods do nothing and the offset getters return 0. A screenshot request records
 * its path and broadcast flag, and onComplete sends a broadcast carrying the file path once the
 * engine reports that file done.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.zrk.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 鱼眼渲染器
 */
public class FisheyeRenderer implements VelravikRenderer, FishEyeRender.OnSurfaceShot {

	/**
	 * Set once by init, which the constructor calls; the GL callbacks and frame updates check it
	 * for null before use.
	 */
	private FishEyeRender mRenderer; //渲染器
	private GLSurfaceView mGlView; //顶层视窗容器
	/**
	 * Path of the latest screenShot request; onComplete compares finished paths against it, so
	 * only that request can trigger a broadcast.
	 */
	private String mScreenShotPath ; //截图路径
	private boolean mIsSentBroadcast = false; //是否需要通知屏幕已经截图
	/**
	 * @param view
	 */
	public FisheyeRenderer(GLSurfaceView view) {
		mGlView = view;
		//初始化渲染器
		init(mGlView);
	}
	/**
	 * 初始化渲染器
	 * @param view
	 */
	protected void init(GLSurfaceView view) {
		// 创建渲染器
		mRenderer =  FishEyeRender.createRender(view);
		//绑定Touch事件，让渲染器去处理
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The engine's result is returned, so the engine decides whether the view consumes
				// the gesture.
				return mRenderer.onTouch(event);
			}
		});
		//注册截屏监听,由于截屏是一个异步操作，需要知道什么时候截屏完成了
		mRenderer.registerSurfaceShotListener(this);
	}
	
	/**
	 * SurfaceCreated
	 * @param gl
	 * @param config
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (mRenderer != null) {
			mRenderer.onSurfaceCreated(gl, config);
		}
	}
	
	/**
	 * SurfaceChanged
	 * @param gl
	 * @param width
	 * @param height
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (mRenderer != null) {
			mRenderer.onSurfaceChanged(gl, width, height);
		}
	}
	
	/**
	 * onDrawFrame
	 * @param gl
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		if (mRenderer != null) {
			mRenderer.onDrawFrame(gl);
		}
	}

	/**
	 * 设置设备类型
	 * @param devType
	 */
	@Override
	public void setDeviceType(DeviceType devType) {
	}

	@Override
	public void changeRenderSize(float transX, float transY, float renderWRate,
			float renderHRate) {
		
	}

	@Override
	public void changeRenderBoundBy(float distanceX, float distanceY) {
	}

	@Override
	public void changeRenderRoundTo(float transX, float transY) {
	}

	@Override
	public int getTransX() {
		return 0;
	}

	@Override
	public int getTransY() {
		return 0;
	}

	@Override
	public float getBoundX() {
		return 0;
	}

	@Override
	public float getBoundY() {
		return 0;
	}

	@Override
	public void update(int w, int h) {
		
	}

	@Override
	public void update(ByteBuffer buf, int w, int h) {
		if (mRenderer != null) {
			// Splits planar Y, U and V data read from the buffer's current position: for 640x480
			// that is 307200 Y bytes, then 76800 U and 76800 V, which advances the position by
			// 460800 in total.
			byte[] y = new byte[w * h];
			buf.get(y, 0, y.length);
			byte[] u = new byte[w * h / 4];
			buf.get(u, 0, u.length);
			byte[] v = new byte[w * h / 4];
			buf.get(v, 0, v.length);
			mRenderer.updateYUV(y, u, v, w, h);
		}
	}

	@Override
	public void update(byte[] y, byte[] u, byte[] v, int yStride,
			int uvStride, int decWidth, int decHeight) {
		
		if (mRenderer != null) {
			mRenderer.updateYUV(y, u, v, decWidth, decHeight);
		}
	}

	@Override
	public void clearGlCache(boolean drawBlack) {
	}

	@Override
	public void stopRenderData(boolean isStop) {
	}

	@Override
	public void stopDisplay(boolean drawBlack) {
		
	}

	/**
	 * 截屏
	 */
	@Override
	public void screenShot(String filePath, boolean thumbnail,
			boolean isSentBroadcast) {
		if (mRenderer != null) {
			// Both fields are stored before the shot is started, since completion is reported
			// later through onComplete, which compares against them.
			mIsSentBroadcast = isSentBroadcast;
			//注意:这个必须作记录,对Renderer的截屏异步操作不应该耦合这个类
			mScreenShotPath = filePath;
			mRenderer.shot(filePath);
		}
	}

	@Override
	public void forceRender() {
		
	}

	/**
	 * The mode argument is not read; each call asks the engine to change scene.
	 */
	@Override
	public void setShowMode(ShowMode mode) {
		//在这里作模式切换
		mRenderer.changeScene();
	}
	
	@Override
	public void onComplete(String filePath) {
		// A completion for an older request, whose path no longer matches, or for a request made
		// without broadcast, is ignored.
		if (filePath.equals(mScreenShotPath) && mIsSentBroadcast) {
			notifyScreenShotOver(filePath);
		}
	}
	
	/**
	 * 截屏完成后，发送广播通知
	 * 
	 * @param screenShotFilePath
	 */
	private void notifyScreenShotOver(String screenShotFilePath) {
		// Sends the broadcast through the GL view's context, with the action string and the file
		// path as an extra.
		Context ctx = mGlView.getContext();
		Intent it = new Intent();
		it.setAction("Action_Screent_Shot");
		it.putExtra("Extra_File_Path", screenShotFilePath);
		ctx.sendBroadcast(it);
	}
	@Override
	public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation) {
		mRenderer.setDisplayScene(orientation);
	}
	@Override
	public FishEyeRender.DisplayScene getFishEyeOrientation() {
		return mRenderer.getDisplayScene();
	}
	@Override
	public String getCurrConfigText() {
		return mRenderer.getCurrConfigText();
	}
	@Override
	public void setConfigureWithText(FishEyeRender.DataSourceType type, String configure) {
		mRenderer.setConfigureWithText(type, configure);
	}
}
