/*
 * Buffers audio frames from a producer thread in a bounded queue and hands them one at a time to a
 * callback on a single worker thread. In normal mode sendAudioData blocks while the queue is full.
 * In drop mode it instead thins incoming frames according to how full the queue is, so the backlog
 * shrinks, and updateState picks the thinning level from the queue size. After the queue runs
 * empty, the worker waits for a two-frame prebuffer, and in drop mode it sleeps about one frame's
 * duration between frames. Set the callback, drop mode and sample rate, then call start; stop ends
 * the worker for good.
 */
package com.velravik.video.controller;

import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioProcess {
    /**
     * updateState picks one of these thinning levels from the queue size. Up to NORMAL_SIZE (10)
     * every frame is kept, up to MIDDEL_SIZE (15) every third frame is dropped, and up to MAX_SIZE
     * (20) every second frame is dropped or the queue is purged.
     */
    private static final int NORMAL_STATE = 0;
    private static final int DROP_STATE_1 = 1;
    private static final int DROP_STATE_2 = 2;

    private static final int DEFALUT_SAMPLE_RATE = 8000;
    /**
     * Sets the capacity of mQueue when each instance builds its queue, and is also the size at
     * which DROP_STATE_2 purges frames.
     */
    private static int MAX_SIZE = 20;
    private static final int NORMAL_SIZE = 10;
    private static final int MIDDEL_SIZE = 15;
    private static final String TAG = AudioProcess.class.getSimpleName();
    private int state = NORMAL_STATE;
    /**
     * Counts frames seen in the current drop state and is reset to 0 on every state change, so the
     * every-second or every-third pattern starts fresh.
     */
    private int stateCount = 0;
    private int defaultSampleBit = 16;    //16bit
    /**
     * Used to turn a frame's byte size into a playback duration in getAudioFrameWaitTime.
     */
    private float mSampleRate = DEFALUT_SAMPLE_RATE;    //sample rate

    private OnAudioDataProcessed callback;

    public interface OnAudioDataProcessed {
        void onAudioDataProcessed(AvData data);
    }

    /**
     * Shared by all instances, so worker threads are numbered AudioProcess#0, #1, and so on across
     * every AudioProcess created.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    /**
     * Bounded at MAX_SIZE. offer returns false on a full queue and the frame is discarded, while
     * put waits for room.
     */
    private BlockingQueue<AvData> mQueue = new LinkedBlockingQueue<>(MAX_SIZE);
    private ExecutorService exe = Executors.newSingleThreadExecutor(THREADFACTORY);
    private CatchAudioDataTask task;
    /**
     * When true, sendAudioData thins frames instead of blocking, and the worker paces its output
     * by frame duration.
     */
    private boolean mDrop;

    private long firstFrameTimeStamp = 0;

    private long firstSystemTimeStamp = 0;

    private boolean dropMode = false;

    public void setDropOldData(boolean drop) {
        mDrop = drop;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public AudioProcess() {
        this.task = new CatchAudioDataTask(mQueue);
    }

    public void start() {
        task.setRunning(true);
        // Works once per instance: stop shuts the executor down, and a later execute would be
        // rejected with RejectedExecutionException.
        exe.execute(task);
    }

    public void stop() {
        // Clearing the flag lets the worker leave its loop within about one poll timeout (20 ms).
        // shutdown does not interrupt the worker, so a frame already being delivered finishes
        // first.
        task.setRunning(false);
        exe.shutdown();
        mQueue.clear();
        stateCount = 0;
        state = NORMAL_STATE;
    }

    public void setOnAudioDataProcessCallback(OnAudioDataProcessed callback) {
        this.callback = callback;
    }

    public OnAudioDataProcessed getCallback() {
        return callback;
    }

    public void sendAudioData(AvData data) {
        firstSystemTimeStamp = System.currentTimeMillis();
        if (mDrop) {
            // A frame arriving at an empty queue raises isStore, which makes the worker wait for a
            // second frame before it takes any.
            if (mQueue.size() < 1) {
                isStore = true;
            }
            // The state is decided from the queue size before this frame is added.
            updateState();
            if (state == DROP_STATE_2) {
                // A full queue loses its 12 oldest frames, leaving 8 plus this one; the thinning
                // counter is not advanced here.
                if (mQueue.size() == MAX_SIZE) {
                    for (int i = 0; i < 12; i++) {
                        mQueue.remove();
                    }
                    mQueue.offer(data);
                } else {
                    // Drops the 2nd, 4th, 6th and later frames since entering this state, so half
                    // the input is kept.
                    stateCount++;
                    if ((stateCount % 2) == 0) {
                        return;
                    }
                    mQueue.offer(data);
                }
            } else if (state == DROP_STATE_1) {
                // Example: stateCount 1 and 2 keep their frames, 3 drops, 4 and 5 keep, 6 drops,
                // so two of every three frames are kept.
                stateCount++;
                if ((stateCount % 3) == 0) {
                    return;
                }
                mQueue.offer(data);
            } else if (state == NORMAL_STATE) {
                firstSystemTimeStamp = System.currentTimeMillis();
                mQueue.offer(data);
            }
        } else {
            // Without drop mode the caller blocks while the queue holds MAX_SIZE frames, and an
            // interrupt loses this frame.
            try {
                mQueue.put(data);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateState() {
        int preState = state;
        // Example: size 12 gives DROP_STATE_1 and size 16 gives DROP_STATE_2; falling back to 10
        // returns NORMAL_STATE and resets stateCount.
        int size = mQueue.size();
        if (size <= NORMAL_SIZE) {
            state = NORMAL_STATE;
        } else if (size <= MIDDEL_SIZE) {
            state = DROP_STATE_1;
        } else if (size <= MAX_SIZE) {
            state = DROP_STATE_2;
        } else {
            state = NORMAL_STATE;
        }
        if (state != preState) {
            stateCount = 0;
        }
    }

    /**
     * Prebuffer flag, set by sendAudioData when the queue is empty and cleared by the worker once
     * it stops waiting.
     */
    boolean isStore;

    /**
     * Runs on the executor's single thread and calls the callback on that thread, so a slow
     * callback delays every later frame.
     */
    class CatchAudioDataTask implements Runnable {
        private BlockingQueue<AvData> queue;
        private volatile boolean isRunning;

        public CatchAudioDataTask(BlockingQueue<AvData> queue) {
            this.queue = queue;
        }

        private void setRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            while (isRunning) {
                try {
                    // 队列中数据不少于2个时再取出数据
                    while (isRunning && isStore && queue.size() < 2) {
                        Thread.sleep(5);
                    }
                    isStore = false;
                    // The 20 ms timeout keeps the loop rechecking isRunning even when no audio
                    // arrives.
                    AvData take = queue.poll(20, TimeUnit.MILLISECONDS);
                    if (take != null) {
                        if (mDrop) {
                            // Sleeps about one frame's playback time, so frames are released at
                            // real-time pace. Frames under 3 ms long are released at once.
                            int waitTime = getAudioFrameWaitTime(take);
                            if (waitTime > 0) {
                                Thread.sleep(waitTime);
                            }
                        }
                        // callback is read for each frame, so it can be set or replaced after
                        // start.
                        if (callback != null) {
                            callback.onAudioDataProcessed(take);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the worker loop.
                    isRunning = false;
                }
            }
        }
    }

    // 一帧音频数据的播放时长(ms)减去3ms
    private int getAudioFrameWaitTime(AvData data) {
        // Duration in ms is (bytes*8/16 samples) / sample rate * 1000, treating each sample as 16
        // bits on one channel. Example: a 320-byte PCM frame at 8000 Hz is 160 samples, or 20 ms,
        // so the wait is 17 ms.
        if (data != null) {
            DataCode dataCode = data.getData_code();
            if (dataCode == DataCode.PCM) {
                return (int) ((data.getSize() * 8) / 16f / mSampleRate * 1000) - 3;
            } else {
                if (dataCode == DataCode.G711A) {
                    // G.711 A-law stores one byte per sample that decodes to 16 bits, hence the
                    // factor 2. Example: 160 bytes at 8000 Hz also give 20 ms and a 17 ms wait.
                    return (int) ((data.getSize() * 2 * 8) / 16f / mSampleRate * 1000) - 3;
                } else {
                    // Any other codec is sized as if it were PCM.
                    return (int) ((data.getSize() * 8) / 16f / mSampleRate * 1000) - 3;
                }
            }
        }

        return (int) ((data.getSize() * 8) / 16f / mSampleRate * 1000) - 3;
    }

}
