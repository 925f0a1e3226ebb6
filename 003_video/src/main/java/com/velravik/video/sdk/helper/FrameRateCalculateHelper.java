/*
 * Estimates one channel's frame rate from a limited list of strictly increasing timestamps. offer
 * appends accepted timestamps until the list holds mTotalSize entries, then ignores further input.
 * getFrameRate turns the mean gap into frames per second and caches the result until clear resets
 * it. All methods lock the instance, so offers and reads from different threads do not interleave.
 */
package com.velravik.video.sdk.helper;

import java.util.LinkedList;

/**
 * 帧率计算类
 */
public class FrameRateCalculateHelper {
	/**
	 * 默认帧率
	 */
	public static final int DEFAULT_FRAME_RATE = 10;
	private int mTotalSize;// 缓存总大小
	private LinkedList<Long> mCacheList;// 缓存链表
	private int mFrameRate = -1;// 计算的帧率，默认值
	private int mChannel = -1;
	
	
	public FrameRateCalculateHelper(int channel ,int size, int defaultRate) {
		super();
		mTotalSize = size;
		mCacheList = new LinkedList<Long>();
		mChannel = channel;
	}
	
	public int getChannel(){
		return mChannel;
	}

	public synchronized void offer(long timestamp){
		if(mCacheList != null){

			//内存中的时间戳数够了，不用继续计算了
			if(mCacheList.size() == mTotalSize){
				// Once full, the list keeps the first mTotalSize accepted stamps, not the most
				// recent ones.
				return;
			}
			//判断输入的时间戳是否有效
			if(isUsefulTime(timestamp)){

				if(mCacheList.size() < mTotalSize){
					mCacheList.add(timestamp);
				}else{// 缓存大小已满
					mCacheList.removeFirst();
					mCacheList.addLast(timestamp);
				}
			}
		}
	}

	public synchronized void clear(){
		if(mCacheList != null){
			mCacheList.clear();			
		}
		// Setting -1 makes the next getFrameRate recompute from whatever is offered after
		// clearing.
		mFrameRate = -1;
		mChannel = -1;
	}
	
	public synchronized int getFrameRate(){
		if (mFrameRate != -1) {
			return mFrameRate;
		}else{
			// The result is cached even when it is DEFAULT_FRAME_RATE from too few stamps. Later
			// offers then do not change the rate until clear is called.
			mFrameRate = calculateFrameRate();
			return mFrameRate;
		}
	}

	

	/**
	 * 计算算法（因为每次是系统时间戳，求的是平均毫秒数）
	 */
	private synchronized int calculateFrameRate() {
		// 缓存总数小于2，则不能计算,直接返回默认帧率
		if (mCacheList == null || mCacheList.size() <= 1) {
			return DEFAULT_FRAME_RATE;
		} else {
			Long pre = null;
			int totalTime = 0;
			for (Long cTime : mCacheList) {
				if(pre == null){
					pre = cTime;
				}else{
					totalTime += (cTime - pre);
					pre = cTime;
				}
			}
			// Example: 1000, 1100, 1200 and 1300 ms give 3 gaps totalling 300. 300/3 = 100 ms, so
			// the rate is 1000/100 = 10. Stored stamps strictly increase, so the mean gap is >= 1.
			int meanGap = totalTime/(mCacheList.size() - 1);	
			
			 
			return (1000/meanGap);
		}
	}

	private synchronized boolean isUsefulTime(long timestamp) {
		if(mCacheList == null){
			return false;
		}
		
		
		if (mCacheList.size() == 0) {
			return true;
		} else {
			long lastTime = mCacheList.getLast();
			// Rejecting equal or earlier stamps keeps every gap at least 1 ms, so the mean gap
			// cannot be zero in the division.
			if (lastTime >= timestamp) {
				return false;
			} else {
				return true;
			}
		}
	}
}
