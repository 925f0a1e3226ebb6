/*
 * Decodes incoming video frames in software on a single worker thread, and can record the decoded
 * picture together with live audio to a file. Frames arrive through onDistributeAvData into a
 * bounded queue, but only between start and stop. The worker takes each frame, rebuilds the native
 * decoder when the frame's data code changes, and feeds the frame through a native direct buffer.
 * It then hands a heap copy of the converted picture to the callback. stop queues a
 * gentle-interrupt marker under the shared lock; the worker ends its loop on it and frees every
 * native buffer and the decoder. Recording can start only after a frame has been decoded, and
 * audio is written from its own thread fed by onAudioDataReceive.
 */
package com.velravik.video.decode;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.jni.Decoder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Name: DecoderHelper
 * Desc: 软解管理类<br/>
 * 输入视频数据的类型由intoType指定<br/>
 * 输出视频数据的类型由outType指定
 */
public class DecoderHelper implements Runnable, DistributeCallback, OnRecordCmdCallback
{
    /**
     * Also used as the prefix of every worker thread name.
     */
    private static final String TAG = DecoderHelper.class.getSimpleName();

    /**
     * Static, so the counter is shared by all instances; for example, the first three workers
     * created in the process are named TAG#0, TAG#1 and TAG#2.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    private Context mContext;

    /**
     * Starts at -1, so unless a frame's data code is -1, the first frame makes compareAndSetType
     * create the decoder.
     */
    private int mIntoType = -1;

    /**
     * Passed to every new decoder's setFormat. A change made through setOutType reaches the
     * decoder only when a decoder is next created, because the worker compares this field with
     * itself.
     */
    private int mOutType = Decoder.COLOR_FORMAT_BGR32;

    /**
     * Created, replaced and destroyed on the worker thread, but also read by the recording methods
     * and the audio thread.
     */
    private Decoder mDecoder;

    /**
     * Loop condition of the worker. It is volatile because start sets it on the caller's thread,
     * while the worker clears it.
     */
    private volatile boolean mIsRunning;

    /**
     * Read under mLock in onDistributeAvData; stop clears it under the same lock before it queues
     * the marker.
     */
    private volatile boolean mIsStarted = false;

    /** 通道号*/
    private int mChannelNo;

    /** 阻塞队列*/
    private ArrayBlockingQueue<AvData> mBlockingQueue;

    /** 配置阻塞队列大小*/
    private static final int DEFAULT_SIZE = 4;

    /**
     * Single-thread executor whose only task is this object; start replaces it once it has been
     * shut down.
     */
    private ExecutorService es;

    /** 回调数据信息*/
    private OnDecodedDataCallback mDecodedDataCallback;

    /**
     * Width of the last decoded frame; it stays -1 until the first one, which onStartRecord checks
     * before recording.
     */
    private int mWidth = -1;

    private int mHeight = -1;

    /**
     * Native buffer the decoder writes the converted picture into. It is sized by
     * getOutputByteSize and allocated again when the resolution changes.
     */
    private ByteBuffer mDecodedContentBuffer;

    /** 解码前数据*/
    private ByteBuffer mPreDecodeBuffer;

    /** 拷贝解码的数据buffer*/
    private ByteBuffer mTransBuffer;

    /** 解码时拷贝出的yuv数据buffer*/
    private ByteBuffer mYuvCopyBuffer;


    /** 视频录制相关*/
    private boolean mIsRecording = false;

    /** 调用c++处理函数解码一帧偏移*/
    private int mBufferOffset = 0;


    /**
     * Smallest size of a newly created buffer in checkAndAdjustBufferSize; larger requests get
     * exactly their own size.
     */
    private static final int DEFAULT_BUFFER_SIZE = 100000;

    /** 录音音频数据阻塞队列*/
    private ArrayBlockingQueue<AvData> mRecordAudioQueue;

    /** YUV数据拷贝*/
    private ByteBuffer mYuvTransBuffer;

    /** 录制音频线程*/
    private Thread mReadAudioThread = null;

    boolean needMaxCache;


    // 录制的音频的相关参数
    // 音频本地录制的参数
    /** 采样率*/
    private int mSampleRate = 8000;

    /** 声道数*/
    private int mChannel = 1;

    /** 位深度*/
    private int mSampleBit = 16;

    /** 录制类型，由startRecordv返回*/
    private int mRecordType = 0;

    /**
     * Guards mIsStarted and the handoff between onDistributeAvData and stop. A producer blocked in
     * put holds this lock, so stop waits until the worker takes a frame and frees a slot.
     */
    private final Object mLock = new Object();

    /**
     * The channel number is passed back with every decoded frame.
     */
    public DecoderHelper(Context context, int channelNo)
    {
        mContext = context;
        mChannelNo = channelNo;
    }

    /**
     * A zero in any argument falls back to its default of 8000 Hz, one channel or 16 bits; for
     * example, (44100, 0, 0) gives 44100 Hz, mono, 16-bit. The values apply to the next
     * onStartRecord.
     */
    public void setAudioParam(int sampleRate, int channel,  int sampleBit) {
        mSampleRate = sampleRate == 0 ? 8000 : sampleRate;
        mChannel = channel == 0 ? 1 : channel;
        mSampleBit = sampleBit == 0 ? 16 : sampleBit;
    }

    public void setOutType(int outType) {
        this.mOutType = outType;
    }

    public void setNeedMaxCache(boolean needMaxCache){
        this.needMaxCache=needMaxCache;
    }

    /**
     * 比较输入的是否相同，如果不相同则会进行一次更新
     * @param intoType 输入的视频类型
     * @param outType 输出的视频类型
     */
    public void compareAndSetType(int intoType, int outType) {
        // Only a change of either type rebuilds the decoder, and the old one is destroyed before
        // the replacement is created. Called from the worker with mOutType as both sides, so in
        // practice only a new data code triggers it.
        if (this.mIntoType != intoType || this.mOutType != outType) {
            this.mIntoType = intoType;
            this.mOutType = outType;
            if (mDecoder != null)
            {
                mDecoder.destroy();
            }
            this.mDecoder = obtainNewDecode(this.mIntoType, this.mOutType);
        }
    }

     /**
      * Builds a decoder for the input type and sets its output colour format; the caller keeps it
      * and later destroys it.
      */
     public Decoder obtainNewDecode(int intoType, int outType) {
         Decoder decoder = new Decoder(mContext, intoType);
         decoder.setFormat(outType);
         return decoder;
     }

    /**
     * Destroy that tolerates null, used by the worker before it replaces the decoder.
     */
    public void destoryDecode(Decoder decoder) {
        if (decoder != null) decoder.destroy();
    }

    /**
     * The callback runs on the worker thread for each decoded frame, and the buffer it receives is
     * refilled for the next frame.
     */
    public void setOnDecodedDataCallback(OnDecodedDataCallback callback)
    {
        this.mDecodedDataCallback = callback;
    }

    /**
     * 开启线程池任务
     */
    public void start()
    {
        // The queue is recreated on every start with 4 slots, or 12 when needMaxCache is set, so
        // needMaxCache must be set before start. After a stop the previous worker, which frees the
        // decoder and clears the queue as it ends, is waited for and a new executor takes its
        // place.
        if (es != null && es.isShutdown())
        {
            try
            {
                // Waits at most three seconds for the old worker to end; a timeout or an interrupt
                // does not stop the new start.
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
        if(needMaxCache){
            mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE*3);
        }else {
            mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
        }

        // mIsRunning must be true before execute, or the worker's loop would end at once;
        // mIsStarted lets frames be queued as soon as start returns.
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
        // Pending frames are dropped and a gentle-interrupt marker is queued under the same lock
        // that onDistributeAvData holds, so no data frame can be queued after the marker. The
        // worker ends its loop on it and frees its buffers; shutdown only refuses new tasks. A
        // recording still running is stopped first, so its file is closed before the decoder goes.
        onStopRecord();
        synchronized (mLock)
        {
            mIsStarted = false;
            if (mBlockingQueue != null)
            {
                // Clearing the queue first leaves at least one free slot, so the put of the marker
                // does not block.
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

    /**
     * Also cleared by the worker itself when it reads the stop marker.
     */
    public void setIsRunning(boolean isRunning)
    {
        this.mIsRunning = isRunning;
    }

    public boolean isRunning()
    {
        return mIsRunning;
    }

    /**
     * Wall-clock time of the last frame handed to the callback; written only on the worker.
     */
    private long mPerDecodeTime = 0;

    @Override
    public void run()
    {
        AvData avData = null;
        try
        {
            while (isRunning())
            {
                // take blocks until a frame or the marker arrives, so the worker sleeps while no
                // data comes.
                avData = mBlockingQueue.take();
                if (avData.isGentleInterrupt())
                {
                    // The marker skips decoding; the loop condition then ends the loop, and
                    // finally frees everything.
                    setIsRunning(false);
                    continue;
                }
                // The data code of each frame becomes the input type here on the worker, so a
                // change rebuilds the decoder between frames and never under a decode.
                compareAndSetType(avData.getData_code().intVal(), this.mOutType);
                if (avData == null || mDecoder == null)
                {
                    continue;
                }
                // A decoder that reports it cannot be used is replaced by a fresh one with the
                // same types before the frame is fed.
                if (!mDecoder.canUse())
                {
                    destoryDecode(mDecoder);
                    mDecoder = obtainNewDecode(this.mIntoType, this.mOutType);
                }
                // Native input buffer of at least 100000 bytes, grown to the frame size when
                // needed. For example, a 150000-byte frame replaces a 100000-byte buffer with a
                // 150000-byte one, while smaller frames reuse the buffer after a rewind.
                mPreDecodeBuffer = checkAndAdjustBufferSize(mPreDecodeBuffer, avData.getSize(), false);
                // Copies the frame in from position 0, which the new allocation or the rewind in
                // checkAndAdjustBufferSize guarantees.
                mPreDecodeBuffer.put(avData.getData());

                // A type 1 frame gets a new decoder in place of the old one, which is destroyed,
                // and the same buffer is fed to it at most 10 times until it reports a frame ready.
                if (avData.getType() == 1)
                {
                    destoryDecode(mDecoder);
                    mDecoder = obtainNewDecode(this.mIntoType, mOutType);
                    for (int i = 0; i < 10 && !mDecoder.isFrameReady(); i++)
                    {
                        mDecoder.consumeNalUnitsFromDirectBuffer(mPreDecodeBuffer, avData.getSize(), avData.getTime_stamp(), avData.getKey_frame() == 1);
                    }
                }
                else
                {
                    mDecoder.consumeNalUnitsFromDirectBuffer(mPreDecodeBuffer, avData.getSize(), avData.getTime_stamp(), avData.getKey_frame() == 1);
                }
                // A frame that yields no picture yet ends here, and nothing is passed on.
                if (mDecoder.isFrameReady())
                {
                    int width = mDecoder.getWidth();
                    int height = mDecoder.getHeight();

                    // -1 means the decoder does not know the size yet, so the frame is skipped.
                    if (width == -1 || height == -1)
                    {
                        continue;
                    }
                    if (mWidth != width || mHeight != height)
                    {
                        // After a size change the YUV copy buffer is freed, so that it is
                        // allocated again below for the new size.
                        if (mYuvCopyBuffer != null)
                        {
                            mDecoder.freeDecodeBuffer(mYuvCopyBuffer);
                            mYuvCopyBuffer = null;
                        }
                    }

                    if (mDecodedContentBuffer == null || mWidth != width || mHeight != height)
                    {
                        mWidth = width;
                        mHeight = height;
                        int outputByteSize = mDecoder.getOutputByteSize();
                        // -1 means no output size is known yet, so the frame is dropped.
                        if (outputByteSize == -1)
                        {
                            continue;
                        }

                        mDecodedContentBuffer = mDecoder.allocDecodeBuffer(outputByteSize);
                        mBufferOffset = 0;

                        //通过mDecoder的jni层通知宽高改变
                        mDecoder.changeResolution();
                    }
                    else
                    {
                        // At the same size the buffer is rewound, so that the later put copies it
                        // whole from position 0.
                        mDecodedContentBuffer.rewind();
                    }
                    /** 调用c++处理函数解码一帧时yuv拷贝buffer的偏移*/
                    int copyBufferOffset = 0;
                    if (mYuvCopyBuffer == null)
                    {
                        // YUV 4:2:0 takes 1.5 bytes per pixel: 640x480 needs 460800 bytes and
                        // 320x240 needs 115200. A small size such as 160x120, which needs 28800,
                        // still gets the 100000-byte minimum.
                        int yuvCopyBufferSize = mWidth * mHeight * 3 / 2;
                        mYuvCopyBuffer = checkAndAdjustBufferSize(mYuvCopyBuffer, yuvCopyBufferSize, false);
                    }

                    // Both the output buffer and the YUV copy buffer are passed at offset 0. A
                    // return of -1 drops the frame before recording or the callback.
                    long ret = mDecoder.decodeFrameToDirectBuffer(mDecodedContentBuffer, mBufferOffset, mYuvCopyBuffer, copyBufferOffset);
                    if (ret == -1L)
                    {
                        continue;
                    }
                    // Only record type 1 writes video from here. The YUV bytes go through a heap
                    // buffer because writeVideoData takes a byte array, and the rewind lets the
                    // next write start from 0.
                    if (mIsRecording && mRecordType == 1)
                    {
                        mYuvTransBuffer = checkAndAdjustBufferSize(mYuvTransBuffer, mYuvCopyBuffer.capacity(), true);
                        mYuvTransBuffer.put(mYuvCopyBuffer);
                        mYuvCopyBuffer.rewind();
                        mDecoder.writeVideoData(mYuvTransBuffer.array());
                    }
                    // The callback gets a heap copy rather than the native buffer. After put, the
                    // copy's position sits past the copied bytes, so a reader has to flip or
                    // rewind it; the next frame overwrites it.
                    mTransBuffer = checkAndAdjustBufferSize(mTransBuffer, mDecodedContentBuffer.capacity(), true);
                    mTransBuffer.put(mDecodedContentBuffer);
                    if (mDecodedDataCallback != null)
                    {
                        mDecodedDataCallback.onDecodedData(mChannelNo, avData.getTime_stamp(),
                                mIntoType, mOutType, mTransBuffer, mWidth, mHeight);
                        mPerDecodeTime = System.currentTimeMillis();
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on every exit from the loop, whether by the marker, an interrupt or an
            // exception, so the worker frees its own native buffers and the decoder.
            releaseDecode();
        }
    }

    /**
     * Native buffers are freed through the current decoder before destroy is called on it; the
     * heap copy is only dropped.
     */
    private void releaseDecode()
    {
        if (mPreDecodeBuffer != null)
        {
            mPreDecodeBuffer.rewind();
            mDecoder.freeDecodeBuffer(mPreDecodeBuffer);
            mPreDecodeBuffer = null;
        }

        if (mDecodedContentBuffer != null)
        {
            mDecodedContentBuffer.rewind();
            mDecoder.freeDecodeBuffer(mDecodedContentBuffer);
            mDecodedContentBuffer = null;
        }
        if (mYuvCopyBuffer != null)
        {
            mDecoder.freeDecodeBuffer(mYuvCopyBuffer);
            mYuvCopyBuffer = null;
        }
        if (mTransBuffer != null)
        {
            mTransBuffer = null;
            System.gc();
        }

        if(mDecoder != null) {
            mDecoder.destroy();
        }

        // Frames still queued are dropped along with the worker.
        if (mBlockingQueue != null)
        {
            mBlockingQueue.clear();
        }
        if(mDecodedContentBuffer != null) {
            mDecodedContentBuffer.clear();
            mDecodedContentBuffer = null;
        }
    }

    @Override
    public void onDistributeAvData(String deviceId, AvData data)
    {
        synchronized (mLock)
        {
            // Frames are queued only between start and stop. put blocks while the queue is full,
            // which paces producers to the decoder.
            if (mIsStarted && mBlockingQueue != null)
            {
                try
                {
                    mBlockingQueue.put(data);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void release()
    {
        // Takes the same path as stop, so a running recording is stopped too.
        stop();
    }


    @Override
    public void onStartRecord(String filePath, int fps, OnRecordInitResultCallback callback)
    {
        // A call made while a recording is already running skips setup and reports success again.
        if (!mIsRecording)
        {
            // Recording needs a known resolution, a decoded YUV frame and a usable decoder. Until
            // the first decoded frame, after a stop or while a new size is being set up, nothing
            // starts and a callback is told the init failed.
            if (mWidth == -1 || mHeight == -1 || mYuvCopyBuffer == null || mDecoder == null || !mDecoder.canUse())
            {
                if (callback != null)
                {
                    callback.onRecordInitFailure();
                }
                return;
            }

            // Holds up to 50 audio frames; onAudioDataReceive drops a frame when the queue is
            // full.
            mRecordAudioQueue = new ArrayBlockingQueue<>(50);

            if (mDecoder != null && mDecoder.canUse())
            {
                // The returned record type decides whether the worker writes each decoded YUV
                // frame; type 1 makes it do so.
                mRecordType = mDecoder.startRecordv(filePath, fps, mSampleRate, mChannel, mSampleBit, mWidth, mHeight);
                Log.e("dwj", "sampleRate = " + mSampleRate + "; channel = " + mChannel + "; samplebit = " + mSampleBit);
                // 0: the recorder could not open the file and started nothing.
                if (mRecordType == 0)
                {
                    if (callback != null)
                    {
                        callback.onRecordInitFailure();
                    }
                    return;
                }

                // The last decoded YUV frame is written at once, so the file starts with a picture
                // before the next decode.
                mYuvTransBuffer = checkAndAdjustBufferSize(mYuvTransBuffer, mYuvCopyBuffer.capacity(), true);
                mYuvTransBuffer.put(mYuvCopyBuffer);
                mYuvCopyBuffer.rewind();
                mDecoder.writeVideoData(mYuvTransBuffer.array());

                // set before the audio thread starts, or its loop may see false and end at once
                mIsRecording = true;
                startAudioRecordThread();
            }

            mIsRecording = true;
        }

        if (callback != null)
        {
            callback.onRecordInitSucess();
        }
    }


    /**
     * 停止录制，清除阻塞队列，停止录音线程，并释放相应的资源
     */
    @Override
    public void onStopRecord()
    {
        // Does nothing unless a recording is running, so stop can call it every time.
        if (mIsRecording)
        {
            // Cleared first, so that the audio thread's loop ends and the worker stops writing
            // video.
            mIsRecording = false;
            mRecordAudioQueue.clear();
            mRecordAudioQueue = null;
            if (mDecoder != null && mDecoder.canUse())
            {
                mDecoder.stopRecordv();
                mReadAudioThread = null;
            }
            if (mYuvTransBuffer != null)
            {
                mYuvTransBuffer = null;
            }
            // Type 0 keeps the worker from writing video until a new recording sets it again.
            mRecordType = 0;
        }
    }

    /**
     * 录像过程中，将直播的音频数据存入阻塞队列，由录音线程写入c++层录制
     * @param deviceId 设备ID
     * @param type 音视频对应的数据类型
     * @param data 音频AvData数据
     */
    @Override
    public void onAudioDataReceive(String deviceId, MsgType type, AvData data)
    {
        // Audio is queued only while a recording with a usable decoder runs. offer with a zero
        // timeout never blocks the caller and drops the frame when the queue is full.
        if (mIsRecording && mDecoder != null && mDecoder.canUse() && mRecordAudioQueue != null)
        {
            try
            {
                mRecordAudioQueue.offer(data, 0, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The thread drains the audio queue into the recorder. Its 30 ms poll timeout lets it see
     * mIsRecording turn false within about that time, even when no audio arrives.
     */
    private void startAudioRecordThread()
    {
        mReadAudioThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while (mIsRecording)
                {
                    if(mRecordAudioQueue!=null){
                        try
                        {
                            AvData data = mRecordAudioQueue.poll(30, TimeUnit.MILLISECONDS);
                            if (data == null)
                            {
                                continue;
                            }
                            // Checked again before writing, because the recording can stop while
                            // poll is waiting.
                            if (mDecoder != null && mDecoder.canUse() && mIsRecording)
                            {
                                mDecoder.writeAudioDatav(data.getData());
                            }
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        mReadAudioThread.start();

    }

    /**
     * Returns a buffer of at least currentSize at position 0. With no buffer it creates one of
     * max(currentSize, 100000); when the old one is too small it creates one of exactly
     * currentSize; otherwise it rewinds and returns the same one. isInHeap picks a heap buffer
     * over a native one from the decoder, and a native buffer being replaced is freed first. For
     * example, a first request for 5000 bytes gets 100000, and a later request for 120000 gets
     * exactly 120000.
     */
    private ByteBuffer checkAndAdjustBufferSize(ByteBuffer preBuffer, int currentSize, boolean isInHeap)
    {
        if (preBuffer == null)
        {
            int defaultSize = 0;
            if (currentSize < DEFAULT_BUFFER_SIZE)
            {
                defaultSize = DEFAULT_BUFFER_SIZE;
            }
            else
            {
                defaultSize = currentSize;
            }
            return isInHeap ? ByteBuffer.allocate(defaultSize) : mDecoder.allocDecodeBuffer(defaultSize);
        }
        if (preBuffer.capacity() < currentSize)
        {
            if (isInHeap)
            {
                return ByteBuffer.allocate(currentSize);
            }
            else
            {
                if (mDecoder != null)
                {
                    mDecoder.freeDecodeBuffer(preBuffer);
                }
                return mDecoder.allocDecodeBuffer(currentSize);
            }
        }
        else
        {
            preBuffer.rewind();
            return preBuffer;
        }
    }

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.US);
    /**
     * Appends one line to a log file under the external storage directory, creating the file when
     * it does not exist.
     */
    private static void writeFile(String info) {
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + "Huawei" + File.separator + "SmartHome" + File.separator + "pluginDecode.log";
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Opened in append mode and closed on each call, so every call adds one line after the
            // earlier ones.
            FileWriter fw = new FileWriter(filePath, true);
            fw.append(info);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
