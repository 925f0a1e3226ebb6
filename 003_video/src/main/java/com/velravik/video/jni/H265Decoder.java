/*
 * Wraps a native H.265 decoder library, loaded once when the class is initialized. The constructor
 * sets up native decoder state and destroy releases it. Encoded input goes in through
 * consumeNalUnitsFromDirectBuffer. Frame readiness, decoded output into a ByteBuffer, picture size
 * and output byte sizes all come from native methods.
 */
package com.velravik.video.jni;

import java.nio.ByteBuffer;

/**
 * 使用单独的H265Decoder,与Decoder隔离
 */
public class H265Decoder {

    /**
     * load DLL library for decode
     */
    static
    {
        // Runs once, on first use of the class; if the library cannot be found, that first use
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("H265Decode");
    }
    
    
    public H265Decoder(){
    	decoderInit();
    }
    
    
    private int cdata;
    
    public void destroy()
    {
        // finalize does not call decoderDestory, so native state is released only when a caller
        // invokes this method.
        decoderDestory();
    }
    
    @Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	private native void decoderInit();
	private native void decoderDestory();
	public native void consumeNalUnitsFromDirectBuffer(byte[] bytebuffer,long timestamp);
    public native boolean isFrameReady();
    public native long decodeFrameToDirectBuffer(ByteBuffer buffer);
    public native long copyFrameDataToRGB(ByteBuffer buffer);
    public native int getWidth();
    public native int getHeight();
    public native int getOutputByteSize();
    public native int getRGBOutputByteSize();

}
