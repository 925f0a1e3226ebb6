package com.velravik.video.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.jni.Decoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HardDecoderHelper implements Runnable, DistributeCallback {
    /**
     * Threads carry DecoderHelper's simple name, so both helpers share one name prefix.
     */
    private static final String TAG = DecoderHelper.class.getSimpleName();

    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    private Context mContext;

    private volatile boolean mIsRunning;

    private volatile boolean mIsStarted = false;

    /** 通道号*/
    private int mChannelNo;

    /** 阻塞队列*/
    private ArrayBlockingQueue<AvData> mBlockingQueue;

    /** 配置阻塞队列大小*/
    private static final int DEFAULT_SIZE = 4;

    private ExecutorService es;

    /** 回调数据信息*/
    private OnDecodedDataCallback mDecodedDataCallback;

    boolean needMaxCache;

    /** Picture size of the decoder's output, as its output format last reported it. */
    private int mWidth = 1920;

    private int mHeight = 1080;

    /**
     * Configures a hardware HEVC decoder for 1920x1080 at 20 fps with planar YUV 4:2:0 output and
     * no surface, so frames are read from buffers. It must run before start because run uses
     * mediaCodec.
     */
    @SuppressLint("NewApi")
    public void initDecode() {
        try {
            mediaCodec = MediaCodec.createDecoderByType("video/hevc");
            final MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/hevc", 1920, 1080);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2500000);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            mediaCodec.configure(mediaFormat, null, null, 0);
            mediaCodec.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启线程池任务
     */
    public void start()
    {
        // After a stop the previous worker, which releases its codec as it ends, is waited for and
        // a new executor takes its place.
        if (es != null && es.isShutdown())
        {
            try
            {
                es.awaitTermination(3, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            es = null;
        }
        if (es == null)
        {
            es = Executors.newSingleThreadExecutor(THREADFACTORY);
        }
        // The queue is recreated on each start with 4 slots, or 12 with needMaxCache, so set
        // needMaxCache first.
        if(needMaxCache){
            mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE*3);
        }else {
            mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
        }

        mIsStarted = true;
        setIsRunning(true);
        es.execute(this);
    }

    public boolean isStarted()
    {
        return mIsStarted;
    }

    public void stop()
    {
        // Pending frames are dropped and a stop marker is queued under the lock onDistributeAvData
        // holds, so no frame follows the marker.
        synchronized (mLock)
        {
            mIsStarted = false;
            if (mBlockingQueue != null)
            {
                mBlockingQueue.clear();
                try
                {
                    AvData avData = new AvData();
                    avData.setGentleInterrupt();
                    mBlockingQueue.put(avData);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        if (es != null)
        {
            es.shutdown();
        }
    }

    public void setOnDecodedDataCallback(OnDecodedDataCallback callback)
    {
        this.mDecodedDataCallback = callback;
    }

    public void setIsRunning(boolean isRunning)
    {
        this.mIsRunning = isRunning;
    }

    public boolean isRunning()
    {
        return mIsRunning;
    }


    private MediaCodec mediaCodec;
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void run() {
        AvData avData = null;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The codec set up for this worker is the one it releases as it ends, even when initDecode
        // has already set up the next one.
        MediaCodec codec = mediaCodec;
        while (isRunning())
            try {
                avData = mBlockingQueue.take();
                // The stop marker ends the loop on its next check.
                if (avData.isGentleInterrupt()) {
                    setIsRunning(false);
                    continue;
                }
                // Without a codec (initDecode could not create one) the frame is dropped.
                if(avData != null && mediaCodec != null) {
                    // Waits at most 10 ms (the timeout is in microseconds) for a free input buffer;
                    // without one the frame is dropped.
                    int index = mediaCodec.dequeueInputBuffer(10000);
                    Log.e("dwj", "dequeueInputBuffer index = " + index);
                    if(index >= 0) {
                        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
                        if(inputBuffer == null) {
                            Log.e("dwj", "inputBuffer = null");
                            continue;
                        }
                        inputBuffer.clear();
                        inputBuffer.put(avData.getData(), 0, avData.getSize());
                        mediaCodec.queueInputBuffer(index, 0, avData.getSize(), System.currentTimeMillis(), 0);
                        // Every output that is ready is drained without waiting, so outputs do
                        // not back up behind the input; one not ready yet comes after a later input.
                        for (int outIndex = mediaCodec.dequeueOutputBuffer(info, 0); outIndex != MediaCodec.INFO_TRY_AGAIN_LATER;
                                outIndex = mediaCodec.dequeueOutputBuffer(info, 0)) {
                            // A changed output format carries the picture size; the frame itself
                            // comes with the next dequeue.
                            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                MediaFormat outputFormat = mediaCodec.getOutputFormat();
                                mWidth = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
                                mHeight = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                                outIndex = mediaCodec.dequeueOutputBuffer(info, 0);
                            }
                            Log.e("dwj","dequeueOutputBuffer index = " + outIndex);
                            if(outIndex >= 0) {
                                int size = info.size;
                                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outIndex);
                                Log.e("dwj", "out index size = " + size);
                                if (mDecodedDataCallback != null) {
                                    // Fixed values are reported here: H.265 input and planar YUV 4:2:0
                                    // out type, as configured; the size is the output format's.
                                    mDecodedDataCallback.onDecodedData(mChannelNo, avData.getTime_stamp(),
                                            DataCode.H265.intVal(), Decoder.COLOR_FORMAT_YUV420, outputBuffer, mWidth, mHeight);
                                }
                                // The output buffer goes back to the codec right after the callback,
                                // so the callback must not keep outputBuffer.
                                mediaCodec.releaseOutputBuffer(outIndex, false);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        // The worker is over (stop marker): the codec is released with it.
        if (codec != null) {
            codec.stop();
            codec.release();
        }
    }

    @Override
    public void onDistributeAvData(String deviceId, AvData data) {
        // Frames are queued without checking their type, only between start and stop, and put
        // blocks while the queue is full.
        synchronized (mLock) {
            if (mIsStarted && mBlockingQueue != null) {
                try {
                    mBlockingQueue.put(data);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Releasing stops the worker the same way stop does; the worker then releases the codec.
     */
    @Override
    public void release() {
        stop();
    }

    private final Object mLock = new Object();
}
