package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.zrk.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

/**
 * Contract shared by the plain and fisheye renderers. Calls a renderer does not support are left
 * as no-ops.
 */
public interface VelravikRenderer extends GLSurfaceView.Renderer{
	/**
	 * 如果是门铃或者ipc，调用该方法，SDK21以上会拉伸屏幕，作相应补偿
	 */
	void setDeviceType(DeviceType devType);
	
	/*
	 * @param transX 相对的屏幕x轴最大宽度
	 * @param transY 相对的屏幕y轴最大宽度
	 * @param renderWRate render框宽度的缩放比例
	 * @param renderHRate  render框高度的缩放比例
	 */
	void changeRenderSize(float transX, float transY, float renderWRate,
			float renderHRate);
	
	/*
	 * 按给定距离移动render框的偏移量
	 */
	void changeRenderBoundBy(float distanceX, float distanceY);
	
	/**
	 * Sets the pan offset absolutely, in contrast to changeRenderBoundBy, which adds to it.
	 */
	void changeRenderRoundTo(float transX , float transY);
	
	// 获取初始定位的X位移
	int getTransX();

	// 获取初始定位的Y位移
	int getTransY();

	/**
	 * 后续所需的偏移量
	 * @return
	 */
	float getBoundX();
	
	/**
	 * Returns the pan part of the offset only, without the zoom base offset.
	 */
	float getBoundY();
	
	/**
	 * 更新尺寸相关依赖参数
	 * @param w
	 * @param h
	 */
	void update(int w, int h);
	
	/**
	 * 更新YUV缓冲区数据
	 * @param buf
	 */
	void update(ByteBuffer buf , int w , int h);
	
	/**
	 * 更新每个分量的缓冲区数据
	 */
	void update(byte[] y, byte[] u, byte[] v, int yStride, int uvStride, int decWidth, int decHeight);
	/**
	 * 清除渲染器缓存
	 * @param drawBlack true 清空后在glSurface上画一块黑色矩形
	 */
	void clearGlCache(boolean drawBlack);
	
	/**
	 * 停止向渲染器传入数据
	 * @param isStop 
	 */
	void stopRenderData(boolean isStop);
       /**
        * 停止渲染器所有操作
        * @param drawBlack 
        */
	void stopDisplay(boolean drawBlack);
	/**
	 * 短时间内多次调用该函数，截屏有可能会丢失帧
	 * @param filePath
	 * @param thumbnail
	 * @param isSentBroadcast 截屏完成后是否发送广播
	 */
	void screenShot(String filePath , boolean thumbnail, boolean isSentBroadcast);
	
	/**
	 * 主动触发OpenGL绘图线程执行渲染
	 */
	void forceRender();
	/**
	 * 设置显示模式
	 * @param mode
	 */
	void setShowMode(ShowMode mode);
	
	/**
	 * 设置鱼眼显示场景
	 * @param orientation
	 */
	void setFishEyeOrientation(FishEyeRender.DisplayScene orientation);

	/**
	 * Renderers without fisheye support return null.
	 */
	FishEyeRender.DisplayScene getFishEyeOrientation();
	
	String  getCurrConfigText();
	
	void setConfigureWithText(FishEyeRender.DataSourceType type, String configure);
}
