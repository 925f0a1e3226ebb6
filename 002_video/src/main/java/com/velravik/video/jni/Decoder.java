package com.velravik.video.jni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.velravik.video.mp4.Mp4Recorder;
import com.velravik.video.view.opengl.VelravikRenderer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 解码器类
 * Decode class.
 * Java side of the native "decoder" library. Native state is set up in the constructor and freed
 * only by destroy().
 */
public class Decoder {

    // Decode type macro
    public static final int DECODE_TYPE_H264    = 1;
    public static final int DECODE_TYPE_H265    = 4;
    public static final int DECODE_TYPE_MPEG4   = 3;

    // Color format macro
    //YUV420色彩格式
    public static final int COLOR_FORMAT_YUV420 = 0;
    //RGB565LE色彩格式
    public static final int COLOR_FORMAT_RGB565LE = 1;
    //BGR32色彩格式
    public static final int COLOR_FORMAT_BGR32 = 2;

    //App Key value
    private static final String META_DATA_KEY = "app_key";

    /**
     * load DLL library for decode
     */
    static
    {
        // Runs once, on first use of the class, so the library is loaded before any native method
        // is called.
        System.loadLibrary("decoder");
    }

    private VelravikRenderer glRenderer;

    private int colorFormat; //数据格式
    private long cdata;
    private int mType;
    private Bitmap bitmap; //图片

    private AtomicBoolean screenShot = new AtomicBoolean(false);

    private static byte[] buffer = new byte[8];
    private int mFormat = -1;
    private int mWidth;
    private int mHeight;
    private AtomicBoolean mCanUse = new AtomicBoolean(false);
    private Mp4Recorder mp4Recorder;

    public interface OnRecordFrameCallback{
        /**
         * @param width
         * @param height
         * @param yuvFrame
         */
        void onRecordFrameCallback(int width, int height, byte[] yuvFrame);
        void onRecordFrameCallback(long frameHandler);
        /**
         * 录音回调
         * @param audioFrame
         */
        int onRecordAudioFrameCallback(byte[] audioFrame);
    }

    /**
     * Constructor of decode class
     */
    public Decoder(Context context , int type) {
        // The constructor passes the key that getAppKey returns straight to nativeInit. That key
        // is "" when the package info or its meta-data bundle is missing, and null when the bundle
        // has no app_key entry.
        nativeInit(context , getAppKey(context) , type);
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setRenderer(VelravikRenderer renderer)
    {
        glRenderer = renderer;
    }

    /**
     * The decoder only reports canUse() as true after a format has been handed to the native
     * engine, unless setCanUse is called directly.
     */
    public void setFormat(int format) {
        mFormat = format;
        nativeSetFormat(format);
        setCanUse(true);
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getFormat() {
        return mFormat;
    }

    /**
     * Reads the app_key entry from the application's manifest meta-data. Only
     * NameNotFoundException is caught, so a non-string value under that key throws
     * ClassCastException out of the constructor.
     */
    private String getAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo == null)
                return "";

            Bundle bundle = appInfo.metaData;
            if (bundle == null) {
                return "";
            }

            return (String) bundle.get(META_DATA_KEY);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * Destroy the decode engine 销毁解码引擎
     */
    public void destroy() {
        // The flag is cleared before nativeDestroy, so callers that check canUse() see false
        // before the native engine is torn down.
        mCanUse.set(false);
        nativeDestroy();
    }


    public void setCanUse(boolean canUse) {
        mCanUse.set(canUse);
    }

    public boolean canUse() {
        return mCanUse.get();
    }

    /**
     * The native method of initialize the decode engine
     * 初始化解码引擎
     * @param context: Application Context
     * @param appKey 应用 meta-data 中的 app key
     */
    private native void nativeInit(Context context , String appKey , int type);

    /**
     * The native method of destroy the decode engine
     */
    private native void nativeDestroy();

    private native void nativeSetFormat(int format);

    /**
     * Native method to check Auth
     *
     * @param context Context
     * @return true means auth has passed, false means auth has not passed
     */
    public static native boolean nativeCheckAuth(Context context, String appKey);



    /**
     * Put encoded frame into the decode engine's encoded frame buffer queue
     * 将图片数据指针放入解码引擎的编码帧缓冲队列
     * @param buffer the location of encoded frame data(ByteBuffer created with
     *               ByteBuffer.allocateDirect method or alloced with {@link
     *#allocDecodeBuffer(int)})
     * @param size the size of the enocded frame
     */
    public native void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer,
                                                       int size,
                                                       long parameter,
                                                       boolean isLiveStream);

    /**
     * Check if there is a decoded frame to be fetched
     * 判断当前是否有解码完成的缓冲帧
     * @return
     */
    public native boolean isFrameReady();


    /**
     * get frame width
     * 获取当前图像宽度
     *
     * @return frame width
     */
    public native int getWidth();


    /**
     * get frame height
     * 获取当前图像高度
     */
    public native int getHeight();

    public native int getOutputByteSize();

    /**
     * decode one complete frame and put the decoded result in the byte buffer
     * 将一帧图像解码到指定buffer
     * @param inputBuffer input buffer
     * @param size        input buffer size
     * @param outputBuffer output buffer
     * @param outputSize  output buffer size
     * @return actual bytes consumed from input buffer, return value less than
     * zero means error occurred
     */
    public synchronized native long decodeFrameToDirectBuffer(ByteBuffer inputBuffer,
                                                              int size,
                                                              ByteBuffer outputBuffer,
                                                              int outputSize);

    public native long decodeFrameToDirectBuffer(ByteBuffer buffer);


    /**
     * copy the decoded frame data to external buffer
     * 将解码后的缓冲区的数据拷贝到外部缓冲区
     * @param drawBuffer the buffer where the decoded frame data should be copied
     */
    public native long copyFrameDataToRGB(ByteBuffer drawBuffer);

    /**
     * release buffer created by {@link #allocDecodeBuffer}
     */
    public native int freeDecodeBuffer(ByteBuffer buffer);

    native int startRecord(String recordfilePath, int fps,
                           int sampleRate, int channel, int sampleBit);

    public native int startRecord(String fileName,int type);

    public native void stopRecord();

    public native int writeAudioData(byte[] audioData);

    /**
     * Requires startRecordv to have run first. The recorder is unregistered before it stops, so
     * the native side stops delivering frame handles into queues that stop() is about to clear.
     */
    public void stopRecordv() {
        unregisterOnRecordFrameCallback(mp4Recorder);
        mp4Recorder.stop();
    }

    /**
     * Returns -1 when no recording has been started. Otherwise it returns the recorder's result,
     * which is -1 for null audio and 1 for anything else, even when the frame is dropped.
     */
    public int writeAudioDatav(byte[] audioData) {
        if (mp4Recorder != null) {
            return mp4Recorder.onRecordAudioFrameCallback(audioData);
        }
        return -1;
    }

    /**
     * Passes the width and height set through setWidth and setHeight, but Mp4Recorder.writeVideo
     * ignores them and always returns 1. Requires startRecordv to have run first.
     */
    public int writeVideoData(byte bytBuf[]) {
        return mp4Recorder.writeVideo(mWidth, mHeight, bytBuf);
    }

    public native void changeResolution();

    /**
     * allocate a buffer for the decode engine, release it with {@link #freeDecodeBuffer}
     */
    public native ByteBuffer allocDecodeBuffer(int size);

    public synchronized native void registerOnRecordFrameCallback(OnRecordFrameCallback callback);

    public synchronized native void unregisterOnRecordFrameCallback(OnRecordFrameCallback callback);

    /**
     * A result of 2 means the recorder uses native frame handles, so only then is it registered as
     * the native frame callback. A result of 1 means the recorder encodes YUV itself and expects
     * frames through writeVideoData. A result of 0 means the file could not be opened and nothing
     * started.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int startRecordv(String recordfilePath, int fps, int sampleRate,
                            int channel, int sampleBit, int width, int height) {
        mp4Recorder = new Mp4Recorder();
        mp4Recorder.setRecordFilePath(recordfilePath);
        mp4Recorder.setFps(fps);
        mp4Recorder.setSampleRate(sampleRate);
        mp4Recorder.setChannel(channel);
        mp4Recorder.setWidth(width);
        mp4Recorder.setHeight(height);
        mp4Recorder.setSampleBit(sampleBit);
        int result = mp4Recorder.start();
        if (result == 2) {
            registerOnRecordFrameCallback(mp4Recorder);
        }
        return  result;
    }
}
