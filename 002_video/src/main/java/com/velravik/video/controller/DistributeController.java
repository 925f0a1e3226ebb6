/*
 * Buffers one channel's frames from a producer and hands them out on a dedicated thread to a
 * DistributeCallback. sendVideoData fills a bounded blocking queue and switches to a drop mode
 * when the queue fills up. start() runs run() on a single-thread executor, which polls the queue,
 * can wait for a prebuffer and can pace frames by their timestamps before passing each frame to
 * the callback. pause() and resume() park and wake that thread through mPauseLock. stop() ends the
 * loop, releases the callback and empties both the queue and the frame-rate window.
 */
package com.velravik.video.controller;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnRecordCmdCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DistributeController implements Runnable {

	//SDK 管理回调
	private DistributeCallback mCallback;

	//用于录像命令的回调
	private OnRecordCmdCallback mOnRecordCmdCallback;

	//数据队列
	private BlockingQueue<AvData> mCacheQueue;

	//设备id
	private String mDeviceId;

	//通道
	private int mChannel;

	//帧率计算
	private FrameRateCalculateHelper mFrameRateCalculateHelper;

	//丢帧标识位
	private boolean mDropMode = false;//默认不丢帧

	private static final String TAG = DistributeController.class.getSimpleName();

	//controller中线程，一个通道占有一个线程
	private ExecutorService mExecutor;
	//框架中线程运行标识位
	private volatile  boolean mIsRunning;
	//是否无条件不丢帧，即所有的帧都要按序加入BlockingQueue中
	private boolean mNeverNotDrop = false;
	//是否一直在等待阻塞wait
	private volatile  boolean mIsPausing = false;
	private Object mPauseLock = new Object();
	//首帧标识
	private boolean mIsFirst = true;
	//是否限速的标识
	private boolean mLimitSpeed = false;
	//是否开启缓冲，开启后，会等到队列中数据达到limit size后在播放
	private boolean mUseBufferCache = false;//默认不用缓冲，低延时
	//是否处于缓冲中
	private boolean mIsCaching = false;
	//开启缓冲时，队列达到该帧数后开始播放
	private int mCacheFrameSize = 0;
	//最大缓冲长度
	private int mMaxSize = 80;

	private long preFrameTimeStamp = 0;//上一帧的时间戳
	private long preSystemTimeStamp =0;//上一帧系统的时间


	public DistributeController(String deviceId,int channel) {
		this.mDeviceId = deviceId;
		this.mChannel = channel;
		// The frame-rate window keeps up to 50 timestamps, and getVideoFps reports from it.
		this.mFrameRateCalculateHelper =new FrameRateCalculateHelper(channel,50,FrameRateCalculateHelper.DEFAULT_FRAME_RATE);
	}
	
	public void pause(){
		mIsPausing = true;
	}
	public void resume(){
		mIsPausing = false;
		// Zeroing both reference times makes the next paced frame start a new reference, so time
		// spent paused is not slept off.
		preFrameTimeStamp=0;
		preSystemTimeStamp=0;
		synchronized (mPauseLock) {
			mPauseLock.notifyAll();
		}
	}

	public void setNeverNotDrop(boolean neverNotDrop){
		mNeverNotDrop = neverNotDrop;
	}

	public void setDistributeCallback(DistributeCallback distributeCallback){
		this.mCallback = distributeCallback;
	}

	public void setOnRecordCmdCallback(OnRecordCmdCallback handler) {
		this.mOnRecordCmdCallback = handler;
	}

	public OnRecordCmdCallback getOnRecordCmdCallback() {
		return mOnRecordCmdCallback;
	}
	
	public void setIslimitSpeed(boolean limit){
		mLimitSpeed = limit;
	}
	
	public boolean isLimitSpeed(){
		return mLimitSpeed;
	}

	public boolean isDropMode() {
		return mDropMode;
	}

	public void setDropMode(boolean isDropMode) {
		this.mDropMode = isDropMode;
	}

	public void setUseBufferCache(boolean useBufferCache){
		this.mUseBufferCache = useBufferCache;
	}
	
	public boolean isUseBufferCache(){
		return mUseBufferCache;
	}
	
	public void setCacheFrameSize(int cacheFrameSize){
		this.mCacheFrameSize = cacheFrameSize;
	}
	
	public int getCacheFrameSize(){
		return mCacheFrameSize;
	}
	
	public void setMaxSize(int maxSize){
		this.mMaxSize = maxSize;
	}
	
	public boolean isRunning() {
		return mIsRunning;
	}

	public void setIsRunning(boolean isRunning) {
		this.mIsRunning = isRunning;
	}
	
	//队列满时进入丢帧模式，直到收到关键帧且队列基本清空
	public void sendVideoData(AvData avData) {
		// The queue is created on the first frame with capacity mMaxSize, so setMaxSize changes
		// capacity only when it is called before that frame.
		if (mCacheQueue == null) {
			mCacheQueue = new ArrayBlockingQueue<AvData>(mMaxSize);
		}
		try {
			if(mIsFirst){
				mIsFirst = false;
			}

			// In never-drop mode, put() blocks this caller while the queue is full instead of
			// discarding the frame.
			if (mNeverNotDrop) {
				mCacheQueue.put(avData);
				mFrameRateCalculateHelper.offer(avData.getTime_stamp());
			} else {
				// A full queue turns drop mode on and discards this frame. In drop mode every
				// frame is discarded until a key frame arrives while fewer than 2 frames remain
				// queued; that frame is queued and drop mode ends, so delivery resumes on a key
				// frame. Example: with mMaxSize 80 and 80 frames pending, the incoming frame
				// starts dropping.
				if (mCacheQueue.size() == mMaxSize) {
					setDropMode(true);
				} else if (isDropMode()) {
					// adjustKeyFrame may set the key flag from the NAL header, so the check below
					// sees it.
					adjustKeyFrame(avData);
					if (avData.getKey_frame() == 1 && mCacheQueue.size() < 2) {
						mCacheQueue.put(avData);
						setDropMode(false);
						mFrameRateCalculateHelper.offer(avData.getTime_stamp());
					}
				} else {
					mCacheQueue.put(avData);
					mFrameRateCalculateHelper.offer(avData.getTime_stamp());
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public int getVideoFps(){
		if(mFrameRateCalculateHelper!=null){
			return mFrameRateCalculateHelper.getFrameRate();
		}else{
			return FrameRateCalculateHelper.DEFAULT_FRAME_RATE;
		}
	}

	public void start() {
		// Each start re-arms prebuffering, so with buffer cache on, playback waits for
		// mCacheFrameSize frames again.
		mIsCaching = true;
		if (!isRunning()) {

			// A shut-down executor cannot take new work, so a stop followed by a start builds a
			// new single thread.
			if (mExecutor == null || mExecutor.isShutdown()) {
				mExecutor = Executors.newFixedThreadPool(1, THREADFACTORY);
			}

			setIsRunning(true);
			//启动分发线程
			mExecutor.execute(this);
		}
	}

	public void stop() {
		if(isRunning()){
			// Waking a paused distributor first lets it leave wait(), reach the loop check and
			// exit once mIsRunning is false.
			resume();
			setIsRunning(false);
			if(mExecutor!=null){
				mExecutor.shutdown();
			}
		}
		// The callback is released under the same lock that run() holds while calling back, so no
		// frame is delivered to a callback after it has been released.
		synchronized (this) {
			if (mCallback != null) {
				mCallback.release();
			}
			mCallback = null;
		}
		if(mCacheQueue!=null){
			mCacheQueue.clear();
		}
		if(mFrameRateCalculateHelper!=null){
			mFrameRateCalculateHelper.clear();
		}
	}
	
	/**
	 * Names each distributor thread after this class with a shared counter, so the threads of
	 * different controllers can be told apart.
	 */
	private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
		private AtomicInteger mThreadCount = new AtomicInteger(0);
		@Override
		public Thread newThread(@NonNull Runnable runnable) {
			return new Thread(runnable,TAG +"#"+ mThreadCount.getAndIncrement());
		}
	};

	public AvData adjustKeyFrame(AvData avData) {
		if (avData.getData_code() == DataCode.H264) {
			// Byte 4 is read as the NAL header. In H.264 its low 5 bits are the NAL type, and any
			// type other than 1 (a non-IDR slice) is flagged as a key frame.
			int type = (avData.getData()[4] & 0x1f);
			if (type != 1) {
				avData.setKey_frame(1);
			}
		} else if (avData.getData_code() == DataCode.H265) {
			if (avData.getKey_frame() == 1) {
				return avData;
			}
			// In H.265 the NAL type is bits 1 to 6 of that byte, and type 32 (a VPS) flags a key
			// frame; frames already flagged skip this check.
			int type = (avData.getData()[4] & 0x7E) >> 1;
			if (type == 32) {
				avData.setKey_frame(1);
			}
		}
		return avData;
	}

	public AvData adjustDataCode(AvData avData) {
		// HiSilicon H.265 is relabelled as plain H.265 before delivery, so the callback sees one
		// code for both.
		if (avData.getData_code() == DataCode.H265_HISILICON) {
				avData.setData_code(DataCode.H265);
		}
		return avData;
	}
	
	private long mPreDistributeTime = 0;
	private long sleepControlCount=0;

	//分发线程：从队列取帧并回调
	@Override
	public void run() {
		while (isRunning()) {
			if (mCacheQueue != null) {
				if (isUseBufferCache()) {
					// While prebuffering, the loop spins without blocking until the queue reaches
					// mCacheFrameSize. It then plays until the queue empties, which turns caching
					// back on.
					if (mCacheQueue.size() < getCacheFrameSize()&&mIsCaching) {
						continue;
					}
					if (mCacheQueue.size() >= getCacheFrameSize()){
						mIsCaching = false;
					}
				}
				synchronized (mPauseLock) {
					// The while loop guards against spurious wakeups; resume() clears the flag
					// before notifying.
					while(mIsPausing){
						try {
							mPauseLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				//超时剔除
				try {
					// The 300 ms timeout bounds how long the thread waits for data, so a stop is
					// noticed even when no frames arrive.
					AvData avData = mCacheQueue.poll(300, TimeUnit.MILLISECONDS);
					if (avData != null) {
						adjustDataCode(avData);
						long cuurentTime = 0;
						//-----------------慢放处理-----------------------
						if(isLimitSpeed()){
							// For slow play, the first frame only records the frame timestamp and
							// the system clock.
							if(preSystemTimeStamp==0){//处理第一帧
								preFrameTimeStamp = avData.getTime_stamp();
								preSystemTimeStamp = System.currentTimeMillis();
							}else{
								cuurentTime = System.currentTimeMillis();
								if(avData.getTime_stamp()>=preFrameTimeStamp){
									long diffFrameTime = (avData.getTime_stamp() - preFrameTimeStamp);//硬件时间戳差值
									long diffSysTime = (cuurentTime-preSystemTimeStamp);//当前系统时间差值
									// The thread sleeps off the part of the timestamp gap that has
									// not yet passed in wall time. Example: frames stamped 40 ms
									// apart with 10 ms of wall time gone give a 30 ms sleep, or 29
									// ms on even counts. Gaps over 2000 ms and backwards
									// timestamps are not slept.
									if(diffSysTime<diffFrameTime&&(diffFrameTime) <= 2000){
										//睡眠时间为硬件时间戳差值-当前系统时间差值
										long sleepTime = (diffFrameTime)-(diffSysTime);
										if(sleepControlCount%2==0){
											sleepTime = sleepTime-1;
										}else{
											sleepTime = sleepTime-0;
										}
										SystemClock.sleep(sleepTime>=0?sleepTime:0);
									}
								}
								preFrameTimeStamp = avData.getTime_stamp();
								preSystemTimeStamp = System.currentTimeMillis();
								sleepControlCount++;
							}
						}
						synchronized (this) {
							if (mCallback != null) {
								mCallback.onDistributeAvData(mDeviceId, avData);
								mPreDistributeTime = System.currentTimeMillis();
							}
						}
					}
					// A queue that is empty after a poll re-arms prebuffering.
					if (isUseBufferCache()&&mCacheQueue.size() <= 0) {
						mIsCaching = true;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// On exit the queue and the frame-rate window are emptied, as in stop().
		if(mCacheQueue!=null){
			mCacheQueue.clear();
		}
		if(mFrameRateCalculateHelper!=null){
			mFrameRateCalculateHelper.clear();
		}
	}
}
