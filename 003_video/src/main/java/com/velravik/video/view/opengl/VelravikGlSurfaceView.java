/*
 * A GLSurfaceView set up for OpenGL ES 2.0 that holds one VelravikRenderer and delegates device
 * type, render size, bounds and translation to it. init chooses the renderer and must run before
 * any delegating call. Type 0 and the no-argument form install a VelravikNormalRenderer that draws
 * only on request. Type 1 installs a FisheyeRenderer and keeps GLSurfaceView's continuous render
 * mode. The GlSurfaceCallback is only stored and returned here.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.velravik.video.sdk.platform.constant.DeviceType;

/**
 * Wraps a VelravikRenderer and forwards calls to it. Call init before any method that uses
 * mRenderer, or those calls throw NullPointerException.
 */
public class VelravikGlSurfaceView extends GLSurfaceView {

	private VelravikRenderer mRenderer;
	private DeviceType mDevType;
	
	public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// GLSurfaceView requires the client version to be set before setRenderer, which init
		// calls.
		setEGLContextClientVersion(2);		
	}

	public VelravikGlSurfaceView(Context context) {
		super(context);
		setEGLContextClientVersion(2);
	}
	
	public void setDeviceType(DeviceType type){
		mDevType = type;
		// The type is also kept locally so getDeviceType answers without asking the renderer.
		mRenderer.setDeviceType(mDevType);
	}
	
	public DeviceType getDeviceType(){
		return mDevType;
	}

	private GlSurfaceCallback callback;
	public void setSurfaceCallBack(GlSurfaceCallback callBack){
		callback = callBack;
	}
	
	public GlSurfaceCallback getSurfaceCallBack(){
		return callback;
	}
	
	public void forceFresh(){
		mRenderer.forceRender();
	}

	public void changeRenderSize(float pointXRate,float pointYRate,float widthRate,float heightRate ){
		mRenderer.changeRenderSize(pointXRate, pointYRate, widthRate, heightRate);
	}
	
	public void changeRenderBoundBy(float boundX,float boundY){
		mRenderer.changeRenderBoundBy(boundX, boundY);
	}
	
	public void changeRenderRoundTo(float x,float y){
		mRenderer.changeRenderRoundTo(x, y);
	}
	
	public int getTransX() {
		return mRenderer.getTransX();
	}

	public int getTransY() {
		return mRenderer.getTransY();
	}

	
	public float getBoundX(){
		return mRenderer.getBoundX();
	}
	
	public float getBoundY(){
		return mRenderer.getBoundY();
	}

    /**
     * 初始化
     */
	public void init(int type){
		// Any type other than 0 or 1 installs nothing and leaves mRenderer null.
		if(type==0){
			mRenderer =new VelravikNormalRenderer(this);
			// GLSurfaceView throws IllegalStateException if setRenderer is called a second time,
			// so either init may run only once per view.
			setRenderer(mRenderer);
			// With RENDERMODE_WHEN_DIRTY, frames are drawn only after a render request or a
			// surface change.
			setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}else if(type==1){
			mRenderer =new FisheyeRenderer(this);
			setRenderer(mRenderer);
		}
	}

	/**
	 * 初始化
	 */
	public void init(){
		mRenderer =new VelravikNormalRenderer(this);
		setRenderer(mRenderer);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

    /**
     * 获取渲染器
     */
    public VelravikRenderer getRenderer(){
        // Null until init has installed a renderer.
        return mRenderer;
    }

}
