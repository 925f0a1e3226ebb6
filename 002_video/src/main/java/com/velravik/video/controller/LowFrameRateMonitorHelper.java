/*
 * Tracks how many frames a device delivers each second and reports when the rate turns low or
 * recovers. Callers count frames with addFrame(). startMonitor() runs an RxJava interval that
 * ticks 3 s after start and then every second on the Android main thread. Each tick pushes the
 * last second's count into a history and re-evaluates the status, with separate thresholds and
 * durations for falling and for recovering. The listener is called only when the status changes,
 * and stopMonitor() cancels the interval and stops counting.
 */
package com.velravik.video.controller;

import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LowFrameRateMonitorHelper {
    public static enum FrameRateStatus {
        LOW,
        NORMAL
    }

    public static interface OnLowFrameRateListener {
        void onFrameRateStatusChanged(String deviceId, FrameRateStatus status);
    }

    private FrameRateStatus mFrameRateState = FrameRateStatus.NORMAL;

    private String mDeviceId;

    private long mLastTime = 0;
    private Subscription mSubscription = null;

    private int mAlertLowFrameRate;//告警的最小值
    private int mAlertLastTime;//持续时间
    private int mSafeNormalFrameRate;//正常的流畅值
    private int mSafeLastTime;//持续时间

    private boolean mIsStarted = false;//开启

    private OnLowFrameRateListener mOnLowFrameRateListener = null;

    private LinkedList<Integer> mRateRecordQueue = new LinkedList<>();

    private int tempCount = 0;

    public LowFrameRateMonitorHelper(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setAlertLowFrameRate(int alertLowFrameRate) {
        mAlertLowFrameRate = alertLowFrameRate;
    }

    public void setAlertLastTime(int lasttime) {
        mAlertLastTime = lasttime;
    }

    public void setSafeNormalFrameRate(int safeLowFrameRate) {
        this.mSafeNormalFrameRate = safeLowFrameRate;
    }

    public void setSafeLastTime(int lasttime) {
        this.mSafeLastTime = lasttime;
    }

    public void setOnLowFrameRateListener(OnLowFrameRateListener listener) {
        this.mOnLowFrameRateListener = listener;
    }

    public void startMonitor() {
        // An active subscription makes a second start do nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        Log.e("LowFrame", "startMonitor");
        mSubscription = Observable.interval(3000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Counting begins at the first tick, so frames added during the 3 s delay
                        // are not counted.
                        if (!isStarted()) {
                            setIsStarted(true);
                        }
                        FrameRateStatus preFrameRateStatus = mFrameRateState;
                        // Evaluation and the count reset happen under the instance lock that
                        // addFrame also takes, so each frame lands in exactly one second's count.
                        synchronized (LowFrameRateMonitorHelper.this) {
                            mFrameRateState = statisticsFrameRate();
                            tempCount = 0;
                        }
                        Log.e("LowFrame", "onFrameRateStatusChanged mFrameState = " + mFrameRateState);
                        if (preFrameRateStatus != mFrameRateState) {
                            Log.e("LowFrame", "onFrameRateStatusChanged");
                            if (mOnLowFrameRateListener != null) {
                                mOnLowFrameRateListener.onFrameRateStatusChanged(mDeviceId, mFrameRateState);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the interval are ignored; they end the subscription without
                    // notifying the listener.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    public void stopMonitor() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        Log.e("LowFrame", "stopMonitor");
        mSubscription = null;
        // Counting stops, but the history and the current status are kept for a later start.
        setIsStarted(false);
    }

    public synchronized void addFrame(String deviceId) {
        if (isStarted()) {
            tempCount++;
        }
    }


    /**
     * 帧率统计，根据最近每秒的帧数判断帧率状态
     */
    private synchronized FrameRateStatus statisticsFrameRate() {
        //加入
        if (mRateRecordQueue != null) {
            mRateRecordQueue.offer(tempCount);
        }

        //队列裁剪
        thinCacheQueue();

        // Falling to LOW needs the current count and the last mAlertLastTime counts, newest
        // included, all at or below mAlertLowFrameRate while the state is NORMAL. Example: with
        // threshold 5 and duration 3, a history ending 4, 3, 5 gives LOW; a 6 anywhere in those
        // three keeps NORMAL.
        if (tempCount <= mAlertLowFrameRate) {
            //推断
            if (mRateRecordQueue.size() >= mAlertLastTime) {
                boolean changed = true;
                Integer frameRate;
                for (int i = mRateRecordQueue.size() - 1; i > mRateRecordQueue.size() - 1 - mAlertLastTime; i--) {
                    frameRate = mRateRecordQueue.get(i);
                    if (frameRate > mAlertLowFrameRate) {
                        changed = false;
                        break;
                    }
                }
                if (changed&&mFrameRateState == FrameRateStatus.NORMAL) {//改变并且是降序
                    return FrameRateStatus.LOW;
                }
            }
        } else {
            //推断
            if (tempCount >= mSafeNormalFrameRate&&mRateRecordQueue.size() >= mSafeLastTime) {
                boolean changed = true;
                Integer frameRate;
                for (int i = mRateRecordQueue.size() - 1; i > mRateRecordQueue.size() - 1 - mSafeLastTime; i--) {
                    frameRate = mRateRecordQueue.get(i);
                    if (frameRate < mSafeNormalFrameRate) {
                        changed = false;
                        break;
                    }
                }
                if (changed&&mFrameRateState == FrameRateStatus.LOW) {//改变并且是升序
                    return FrameRateStatus.NORMAL;
                }
            }
        }
        // Without both a full run of qualifying counts and the opposite starting state, the status
        // is returned unchanged.
        return mFrameRateState;
    }

    private void thinCacheQueue() {
        // The history keeps only as many seconds as the longer of the two durations needs.
        int max = Math.max(mAlertLastTime, mSafeLastTime);
        if (mRateRecordQueue != null)
            while (mRateRecordQueue.size() > max) {
                mRateRecordQueue.poll();
            }
    }

    private void setIsStarted(boolean isStarted) {
        this.mIsStarted = isStarted;
    }

    private boolean isStarted() {
        return this.mIsStarted;
    }


}
