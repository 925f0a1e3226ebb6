/*
 * Estimates frame rate from a sliding window of frame timestamps. offer() appends only strictly
 * increasing stamps and evicts the oldest once the window is full. getFrameRate() turns the mean
 * gap into frames per second, falling back to 15. Adding stamps and calculating both lock the same
 * instance.
 */
package com.velravik.video.controller;

import android.util.Log;

import java.util.LinkedList;

/**
 * 根据帧时间戳计算帧率
 */
public class FrameRateCalculateHelper {
    public static final int DEFAULT_FRAME_RATE = 15;
    private int mTotalSize;//队列最大数量
    private int mFrameRate = -1;//最近一次计算的帧率
    private LinkedList<Long> mCacheList;//缓存列表
    private int mChannel = -1;//通道

    public FrameRateCalculateHelper(int channel, int totalSize, int defaultFrameRate) {
        this.mTotalSize = totalSize;
        this.mCacheList = new LinkedList<Long>();
        this.mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    public synchronized void offer(long time) {
        // A stamp equal to or older than the last accepted one is ignored, so reordered or
        // repeated frames cannot produce zero or negative gaps.
        if (mCacheList != null && isUsefulTime(time)) {
            if(mCacheList.size() < mTotalSize) {
                mCacheList.add(time);
            } else {
                if (mCacheList.size() > 0)
                    mCacheList.removeFirst();
                mCacheList.addLast(time);
            }
        }
    }
    
    public synchronized void clear(){
    	if(mCacheList!=null){
    		mCacheList.clear();
    	}
    	mFrameRate = -1;
    	mChannel = -1;
    	mTotalSize = -1;
    }
    
    public int getFrameRate(){
            mFrameRate = calculateFrameRate();
    	Log.e("frameRate","frameRate = " + mFrameRate);
        return mFrameRate;
    }
    
    private synchronized  int calculateFrameRate() {
        // Fewer than two stamps give no gap, so the default rate is returned.
        if(mCacheList != null && mCacheList.size() > 1) {
            long lastFrameTime = 0;
            int diff = 0;
            for(Long frameTime : mCacheList) {
                if(lastFrameTime == 0) {
                    lastFrameTime = frameTime;
                } else {
                    diff += (int) (frameTime - lastFrameTime);
                    lastFrameTime = frameTime;
                }
            }
            int frameRate = DEFAULT_FRAME_RATE;
            // The sum of gaps is divided by the gap count. For example, 50 stamps 40 ms apart
            // give 1960/49 = 40 ms and 1000/40 = 25 fps. A result of 40 or more, or 5 or less,
            // falls back to 15.
            diff = diff / (mCacheList.size() - 1);
            // A mean gap under 1 ms truncates to 0 and keeps the default rate.
            if (diff != 0){
                frameRate = 1000/diff;
                if(frameRate>=40||frameRate<=5) {//角落值处理
                    frameRate = DEFAULT_FRAME_RATE;//默认
                }
            }
            return frameRate;
        } else {
            return DEFAULT_FRAME_RATE;
        }
    }
    
    private synchronized  boolean isUsefulTime(long time){
    	if(mCacheList!=null){
    		if(mCacheList.size()==0){
    			return true;
    		}
    		long lastTime = mCacheList.getLast();
    		if(lastTime>=time){
    			return false;
    		}
    		return true;
    	}else{
    		return false;
    	}
    }
}
