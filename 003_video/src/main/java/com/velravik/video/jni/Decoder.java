package com.velravik.video.jni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velravik.video.view.opengl.VelravikRenderer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java side of the native "decoder" library. Native state is set up in the constructor and freed
 * only by destroy().
 */
public class Decoder {

	public static final int COLOR_FORMAT_YUV420 = 0;
	public static final int COLOR_FORMAT_RGB565LE = 1;
	public static final int COLOR_FORMAT_BGR32 = 2;
	/**
	 * 解码类型
	 * H264解码
	 */
	public static final int DECODE_TYPE_H264 = 1;
	/**
	 * 解码类型
	 * Mpeg4解码
	 * */
	public static final int DECODE_TYPE_MPEG4 = 3;
	/**
	 * 解码类型
	 * H265解码
	 * */
	public static final int DECODE_TYPE_H265 = 4;

    private static byte[] buffer = new byte[8];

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
    private Bitmap bitmap;
    private AtomicBoolean screenShot = new AtomicBoolean(false);
    private int colorFormat;

    public Decoder(Context context,int decodeType)
    {
        // The key comes from the manifest meta-data entry "app_key". An empty string is passed
        // when it cannot be read.
        nativeInit(context, getAppKey(context),decodeType);
        mType = decodeType;
    }
    
    private int cdata;

	private int mType;

    public int getType() {
		return mType;
	}

    public void setRenderer(VelravikRenderer renderer)
    {
        glRenderer = renderer;
    }

    public static native boolean nativeCheckAuth(Context context, String key);
    public native void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int length, long timestamp, boolean isIFrame);
    public native boolean isFrameReady();
    public native int getWidth();
    public native int getHeight();
    public native int getOutputByteSize();

    public native long decodeFrameToDirectBuffer(ByteBuffer buffer);
    public native long copyFrameDataToRGB(ByteBuffer buffer);
    public native void changeResolution();

    public native int startRecord(String fileName,int type);
    public native void stopRecord();


    public native int writeAudioData(byte[] data);
    
    
    private int mFormat = -1;
    public void setFormat(int format)
    {
    	// Kept on the Java side, so getFormat returns the last value passed here. It stays -1
    	// until the first call.
    	mFormat = format;
    	nativeSetFormat(format);
    }
    
    public int getFormat()
    {
    	return mFormat;
    }
    
    private native void nativeInit(Context context,String key,int decodeType);
    private native void nativeDestroy();
    private native void nativeSetFormat(int format);

    /**
     * Returns "" when the package or its meta-data cannot be read. If the meta-data has no app_key
     * entry, Bundle.get yields null and that is returned.
     */
    private String getAppKey(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return "";
            }
            if(appInfo.metaData == null){
                return "";
            }
            return (String) appInfo.metaData.get(META_DATA_KEY);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Only delegates to Object.finalize, so native memory is not released here. Callers must call
     * destroy().
     */
    @Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Releases the native decoder created by nativeInit in the constructor.
	 */
	public void destroy()
    {
        nativeDestroy();
    }
}
