/*
 * Records video and audio into a file through the native mp4recorder library. A caller sets the
 * path, rate and size, then start opens the file natively, picks a video path from the frame shape
 * and launches one single-thread video loop and one audio loop. Frames come in through writeVideo
 * or the OnRecordFrameCallback methods and go into bounded three-entry queues, so a full queue
 * drops new frames. In YUV mode the video loop feeds an H.264 MediaCodec encoder and writes its
 * output; in handle mode it passes native frame handles to the writer. Both video loops repeat
 * frames so the recorded count keeps pace with elapsed time. The running flag and the two locks
 * let stop wait for the loops before it closes the file and resets state.
 */
package com.velravik.video.mp4;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.velravik.video.jni.Decoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 *
 * Mp4录制
 */

public class Mp4Recorder implements Decoder.OnRecordFrameCallback {
    static {
        // Every native method of this class needs this library, which is loaded when the class is
        // first used.
        System.loadLibrary("mp4recorder");
    }

    private static final String TAG = Mp4Recorder.class.getSimpleName();
    private String mFilePath;
    private int mFps;
    private int mSampleRate;
    private int mChannel;
    private int mSampleBit;

    private MediaCodec mMediaCodec;

    private long mp4Handler;
    private ExecutorService videoEs;
    private ExecutorService audioEs;

    /**
     * Shared by all threads: start sets it, and stop or any loop that hits an exception clears it,
     * which ends every loop and makes the callbacks ignore new frames.
     */
    private boolean mIsRunning;
    /**
     * Each loop holds its lock for one whole iteration, so stop can wait for the iteration in
     * progress before it clears the queues.
     */
    private ReentrantLock mVideoLock = new ReentrantLock();
    private ReentrantLock mAudioLock = new ReentrantLock();


    //YUV 录制缓存队列
    private ArrayBlockingQueue<byte[]> mYuvVideoFrameAddrCache = new ArrayBlockingQueue<byte[]>(3);
    //视频缓存队列
    private ArrayBlockingQueue<Long> mAddrVideoFrameAddrCache = new ArrayBlockingQueue<Long>(3);

    //音频缓存队列
    private ArrayBlockingQueue<byte[]> mAudioFrameCache = new ArrayBlockingQueue<byte[]>(3);
    /**
     * Milliseconds per frame, used by calLostFrameCount; it stays 33 until setFps is called.
     */
    private int mFrameInterval = 33;
    private volatile int count = 0;

    private volatile int totalCount = 0;
    private volatile long firstFrameTime = 0;
    /**
     * Counts frames written to the file since start, including repeated ones; stop resets it.
     */
    private volatile int recordedFrameCount = 0;

    private Runnable mVideoRecordRunnable = null;
    private RecordAudioRunnable mAudioRecordRunnable = null;
    private int mWidth;
    private int mHeight;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void offerData(byte[] input) {
        if (input == null) {
            return;
        }
        // A timeout of -1 blocks until the encoder frees an input buffer, so a stalled encoder
        // also stalls the video loop.
        int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffers()[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(input);
            mMediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, 0, 0);
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // A timeout of 0 only collects output that is ready now, and the loop below drains all of
        // it without waiting.
        int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        //when the outpuBuffer ready
        while (outputBufferIndex >= 0) {
            //2.get outputBuffer according to the outputBufferIndex
            ByteBuffer outputBuffer = mMediaCodec.getOutputBuffers()[outputBufferIndex];
            // Until a header is stored, each output buffer is only checked as a header candidate
            // and is never written as a frame.
            if (ppsData == null) {
                pps = new byte[bufferInfo.size];
                outputBuffer.get(pps);

                // Only a buffer that starts with the bytes 00 00 00 01 followed by 0x67 is kept.
                // Otherwise ppsData stays null and the next output buffer is checked the same way.
                if (pps[0] == 0x00 && pps[1] == 0x00 && pps[2] == 0x00 && pps[3] == 0x01 && pps[4] == 0x67) {
                    ppsData = ByteBuffer.allocateDirect(bufferInfo.size);
                    ppsData.put(pps);
                    ppsData.position(0);
                    // The stored header goes to the native writer once here, with encode type 1 as
                    // for every encoder output.
                    writeVideoData(1, true, ppsData, ppsData.capacity());

                }
            } else {
                //3.process the encoded data
                outputBuffer.position(0);
                // The first frame after the header is written without repeating it. Later buffers
                // whose fifth byte is 0x25 or 0x65 get the stored header written again just before
                // them.
                if (!hasWriteFirstIFrame) {
                    hasWriteFirstIFrame = true;
                } else if (outputBuffer.get(4) == 0x25 || outputBuffer.get(4) == 0x65) {
                    writeVideoData(1, true, ppsData, ppsData.capacity());
                }
                writeVideoData(1, true, outputBuffer, bufferInfo.size);

                // Frames are counted when the encoder returns them, not when they are fed in, so
                // frames still inside the encoder do not reduce the gap calLostFrameCount reports.
                increaseRecordedFrame();
            }
            //4.release the buffer
            mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    /**
     * Written by calLostFrameCount and not read anywhere else.
     */
    private int needTotalFrame;

    /**
     * The last YUV frame taken from the queue, which the YUV loop feeds again to fill gaps; it
     * stays null until the first frame arrives.
     */
    byte[] preYuvBuf;
    byte[] pps = null;
    ByteBuffer ppsData;

    /**
     * Set once the first frame after the header has been written; stop clears it along with
     * ppsData.
     */
    private boolean hasWriteFirstIFrame = false;

    public void setRecordFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setFps(int fps) {
        this.mFps = fps;
        // The interval is truncated: 30 fps gives 1000 / 30 = 33.3, stored as 33, and 25 fps gives
        // 40.
        mFrameInterval = (int) (1000.0f / fps);
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public void setSampleBit(int sampleBit) {
        this.mSampleBit = sampleBit;
    }

    /**
     * Returns 1 when the YUV encoder is configured. Returns 2, selecting the native-handle path,
     * when width < height or when any step throws. The native startRecord runs before the
     * orientation check; when it cannot open the file, nothing is started and 0 is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int start() {
        // 1 is the YUV-encoder path; the catches below and the portrait check switch it to 2.
        int result = 1;
        try {
            mMediaCodec = MediaCodec.createEncoderByType("video/avc");
            // A nonzero native result means the file could not be opened. The encoder is released
            // and neither the loops nor the queues are touched.
            if (startRecord(mFilePath, mFps, mSampleRate, mChannel, mSampleBit, mWidth, mHeight) != 0) {
                mMediaCodec.release();
                return 0;
            }
            // In a portrait frame the encoder is created but never configured or started, and
            // frames arrive as native handles.
            if (mWidth < mHeight) {
                result = 2;
            } else {
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
                // The encoder runs at 5,000,000 bit/s with a key frame each second and takes
                // planar YUV420 input, so the frames that offerData queues must use that layout
                // and fit an input buffer.
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 5000000);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
                mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mMediaCodec.start();
            }

        } catch (IOException e) {
            e.printStackTrace();
            result = 2;
        } catch (Exception e) {
            e.printStackTrace();
            result = 2;
        }
        // stop shuts the executors down and drops the frame queues, so a start after it makes new
        // ones.
        if (videoEs == null || videoEs.isShutdown()) {
            videoEs = Executors.newSingleThreadExecutor(THREADFACTORY);
        }

        if (audioEs == null || audioEs.isShutdown()) {
            audioEs = Executors.newSingleThreadExecutor(THREADFACTORY);
        }
        // New three-entry queues, because stop set the old ones to null so the callbacks would
        // skip them.
        mYuvVideoFrameAddrCache = new ArrayBlockingQueue<byte[]>(3);
        mAddrVideoFrameAddrCache = new ArrayBlockingQueue<Long>(3);
        mAudioFrameCache = new ArrayBlockingQueue<byte[]>(3);
        if (result == 1) {
            mVideoRecordRunnable = new RecordYuvVideoRunnable();
        } else {
            mVideoRecordRunnable = new RecordAddrVideoRunnable();
        }
        mAudioRecordRunnable = new RecordAudioRunnable();

        // Gap filling is measured from the start time, not from the first frame. The time is only
        // set when zero, so it survives a second start without a stop; stop clears it.
        if (firstFrameTime == 0) {
            firstFrameTime = System.currentTimeMillis();
        }

        // The flag is set before the loops are submitted, since each loop exits at once when it
        // finds the flag false.
        setIsRunning(true);
        videoEs.execute(mVideoRecordRunnable);

        audioEs.execute(mAudioRecordRunnable);
        count = 0;
        return result;
    }

    public void stop() {
        // With the flag cleared each loop ends after its current iteration, and the callbacks stop
        // queuing frames.
        setIsRunning(false);
        boolean locked = false;
        try {
            // Waits up to 3 s for the video loop to finish its iteration before the executor is
            // shut down and the queues are cleared; past that, or when interrupted, it goes on
            // without the lock.
            locked = mVideoLock.tryLock(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // A null check is needed because a start that returned 0 never created the executors.
            if (videoEs != null) {
                videoEs.shutdown();
            }
            mVideoRecordRunnable = null;
            clearVideoCacheFrame();
            if (locked) {
                mVideoLock.unlock();
            }
        }

        locked = false;
        try {
            // Same handshake as for video: wait up to 3 s for the audio loop before shutting it
            // down and dropping its queue.
            locked = mAudioLock.tryLock(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (audioEs != null) {
                audioEs.shutdown();
            }
            mAudioRecordRunnable = null;
            clearAudioCacheFrame();
            if (locked) {
                mAudioLock.unlock();
            }
        }
        // The file is closed and the encoder released only once the loops are done with them; the
        // timing and the last frames of this recording go with it.
        stopRecord();
        // In handle mode the encoder was never configured, so stop can throw; failures here are
        // only printed and do not block the reset below.
        try {
            mMediaCodec.stop();
            mMediaCodec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With these cleared, the next start takes a new start time, counts from zero and looks
        // for a new header in the encoder output.
        firstFrameTime = 0;
        recordedFrameCount = 0;
        preYuvBuf = null;
        ppsData = null;
        hasWriteFirstIFrame = false;
    }

    private void clearAudioCacheFrame() {
        if (mAudioFrameCache != null) {
            mAudioFrameCache.clear();
            mAudioFrameCache = null;
        }
    }

    private void clearVideoCacheFrame() {
        if (mYuvVideoFrameAddrCache != null) {
            mYuvVideoFrameAddrCache.clear();
            mYuvVideoFrameAddrCache = null;
        }

        // Queued entries are native frame handles, so each one is freed before the queue is
        // dropped; the YUV arrays above need no such step.
        if (mAddrVideoFrameAddrCache != null) {
            Iterator<Long> iterator = mAddrVideoFrameAddrCache.iterator();
            Long next = null;
            while (iterator.hasNext()) {
                next = iterator.next();
                freeVideoDataAddr(next);
            }
            mAddrVideoFrameAddrCache.clear();
            // A null queue makes the frame callbacks skip queuing until start creates new queues.
            mAddrVideoFrameAddrCache = null;
        }

    }

    public void setIsRunning(boolean mIsRunning) {
        this.mIsRunning = mIsRunning;
    }

    public boolean isRunning() {
        return mIsRunning;
    }


    class RecordYuvVideoRunnable implements Runnable {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            while (isRunning()) {
                mVideoLock.lock();
                try {
                    // The 5 ms poll keeps the loop checking the running flag and filling gaps even
                    // when no frames arrive.
                    byte[] next = mYuvVideoFrameAddrCache.poll(5, TimeUnit.MILLISECONDS);
                    if (next != null) {
                        preYuvBuf = next;
                        offerData(preYuvBuf);
                    }
                    // repeat the previous frame to fill in frames missing since recording started
                    int lostFrameCount = calLostFrameCount();
                    // Each repeat feeds the last frame again with a 1 ms pause between feeds.
                    // Before any frame has arrived preYuvBuf is null, so offerData returns at once
                    // and nothing is counted.
                    for (int i = 0; i < lostFrameCount; i++) {
                        Thread.sleep(1);
                        offerData(preYuvBuf);
                    }
                } catch (Exception e) {
                    // Any failure, such as an encoder error, stops this recording for all loops
                    // and callbacks through the shared flag.
                    setIsRunning(false);
                } finally {
                    mVideoLock.unlock();
                }
            }
        }
    }

    class RecordAddrVideoRunnable implements Runnable {
        @Override
        public void run() {
            while (isRunning()) {
                mVideoLock.lock();
                try {
                    Long next = mAddrVideoFrameAddrCache.poll(5, TimeUnit.MILLISECONDS);
                    if (next != null) {
                        // Each handle is written with encode type 2 and then freed exactly once;
                        // the handle must not be used after freeVideoDataAddr.
                        writeVideoDataAddr(2, true, next);
                        ++count;
                        freeVideoDataAddr(next);
                        increaseRecordedFrame();

                        // Gap filling calls writePreVideoData once per missing frame, 2 ms apart,
                        // and counts each call as a recorded frame.
                        int lostFrameCount = calLostFrameCount();
                        for (int i = 0; i < lostFrameCount; i++) {
                            Thread.sleep(2);
                            writePreVideoData();
                            ++count;
                            increaseRecordedFrame();
                        }
                    } else {
                        // With no frame in this poll the gap is still filled, so the file keeps
                        // pace with elapsed time during pauses in the source.
                        int lostFrameCount = calLostFrameCount();
                        for (int i = 0; i < lostFrameCount; i++) {
                            Thread.sleep(2);
                            writePreVideoData();
                            ++count;
                            increaseRecordedFrame();
                        }
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mVideoLock.unlock();
                }
            }
        }
    }

    class RecordAudioRunnable implements Runnable {
        @Override
        public void run() {
            while (isRunning()) {
                mAudioLock.lock();
                try {
                    // Audio is written as it arrives, with no gap filling or frame counting.
                    byte[] next = mAudioFrameCache.poll(5, TimeUnit.MILLISECONDS);
                    if (next != null) {
                        writeAudioData(next);
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mAudioLock.unlock();
                }

            }
        }
    }

    native int startRecord(String filePath, int rate, int sampleRate,
                           int channel, int sampleBit, int width, int height);

    public native void stopRecord();

    /**
     * 写入音频数据
     *
     * @param audioData 音频数据
     */
    public native int writeAudioData(byte[] audioData);

    /**
     * Called with encode type 1 for the encoder's header and frames; size is the number of bytes
     * to take from data.
     */
    public native int writeVideoData(int encodetype, boolean isAvcc, ByteBuffer data, int size);

    /**
     * Called with encode type 2 in handle mode; the handle is freed separately afterwards.
     */
    public native int writeVideoDataAddr(int encodetype, boolean isAvcc, long addr);

    /**
     * Each handle that reaches this class is freed here once: after it is written, when the queue
     * is full, or when stop clears the queue.
     */
    public native int freeVideoDataAddr(long addr);

    public native int writePreVideoData();

    /**
     * Static, so thread numbers keep increasing across all recorder instances and across each
     * start that creates new executors.
     */
    private static ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    /**
     * Width and height are unused. A copy of the frame is queued, since callers reuse their array.
     * A full queue (3 frames) silently drops the frame, and the method always returns 1.
     */
    public int writeVideo(int width, int height, byte[] yuv) {
        totalCount++;
        if (isRunning()) {
            if (mYuvVideoFrameAddrCache != null) {
                try {
                    mYuvVideoFrameAddrCache.offer(yuv.clone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    @Override
    public void onRecordFrameCallback(int width, int height, byte[] yuv) {
        // Unlike writeVideo, the array is queued as is, so a caller that reuses it may change a
        // frame still waiting in the queue. A full queue drops the frame.
        totalCount++;
        if (isRunning()) {
            if (mYuvVideoFrameAddrCache != null) {
                try {
                    mYuvVideoFrameAddrCache.offer(yuv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRecordFrameCallback(long handler) {
        // totalCount counts every callback, even those that arrive while stopped or that the queue
        // drops.
        totalCount++;
        if (isRunning()) {
            if (mAddrVideoFrameAddrCache != null) {
                try {
                    boolean offered = mAddrVideoFrameAddrCache.offer(handler);
                    // When the queue is full the handle is freed at once, so a dropped frame does
                    // not stay allocated.
                    if (!offered) {
                        freeVideoDataAddr(handler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int onRecordAudioFrameCallback(byte[] audioData) {
        // A null frame returns -1; otherwise the result is always 1, whether the frame was queued,
        // dropped by a full queue or ignored while stopped.
        if (audioData == null) {
            return -1;
        }
        if (isRunning()) {
            if (mAudioFrameCache != null) {
                try {
                    mAudioFrameCache.offer(audioData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    private void increaseRecordedFrame() {
        // In the shown code this runs only on the video loop thread, through offerData or the
        // handle loop.
        ++recordedFrameCount;
    }

    private int getRecordedFrameCount() {
        return recordedFrameCount;
    }

    /**
     * Frames due since start minus frames recorded; a negative result makes the callers' loops do
     * nothing. At 30 fps (33 ms interval) and 1000 ms after start, 1000 / 33 truncates to 30, so
     * with 27 frames recorded this returns 3. Before start and after stop it returns 0.
     */
    private int calLostFrameCount() {
        if (firstFrameTime == 0) {
            return 0;
        }
        long nowTime = System.currentTimeMillis();
        long diffTime = nowTime - firstFrameTime;
        needTotalFrame = (int) ((float) diffTime / mFrameInterval);
        return needTotalFrame - getRecordedFrameCount();
    }
}
