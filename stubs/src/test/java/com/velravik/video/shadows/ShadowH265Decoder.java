package com.velravik.video.shadows;

import com.velravik.video.jni.Decoder;
import com.velravik.video.jni.H265Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the separate native H.265 decoder library (libH265Decode) behind jni.H265Decoder.
 * It decodes as ShadowDecoder does for type 4 (H.265), through one of its own: Annex B input in a
 * heap array, the size from the stream's SPS (NAL type 33), -1 until then; a slice NAL unit after
 * a known size gives a picture whose I420 planes are the frame's slice bytes repeated.
 * decodeFrameToDirectBuffer writes that I420 picture (getOutputByteSize bytes), copyFrameDataToRGB
 * the same picture as RGB_565 little-endian (getRGBOutputByteSize bytes); both return the pts.
 */
@Implements(H265Decoder.class)
public class ShadowH265Decoder {
	private final ShadowDecoder decoder = new ShadowDecoder();

	@Implementation
	protected void decoderInit() {
		decoder.nativeInit(null, null, Decoder.DECODE_TYPE_H265);
		decoder.nativeSetFormat(Decoder.COLOR_FORMAT_YUV420);
	}

	@Implementation
	protected void decoderDestory() {
		decoder.nativeDestroy();
	}

	@Implementation
	protected void consumeNalUnitsFromDirectBuffer(byte[] data, long timestamp) {
		if (data != null) decoder.consumeNalUnitsFromDirectBuffer(ByteBuffer.wrap(data), data.length, timestamp, false);
	}

	@Implementation
	protected boolean isFrameReady() {
		return decoder.isFrameReady();
	}

	@Implementation
	protected long decodeFrameToDirectBuffer(ByteBuffer buffer) {
		return decoder.decodeFrameToDirectBuffer(buffer);
	}

	@Implementation
	protected long copyFrameDataToRGB(ByteBuffer buffer) {
		synchronized (decoder) {
			decoder.nativeSetFormat(Decoder.COLOR_FORMAT_RGB565LE);
			long pts = decoder.decodeFrameToDirectBuffer(buffer);
			decoder.nativeSetFormat(Decoder.COLOR_FORMAT_YUV420);
			return pts;
		}
	}

	@Implementation
	protected int getWidth() {
		return decoder.getWidth();
	}

	@Implementation
	protected int getHeight() {
		return decoder.getHeight();
	}

	@Implementation
	protected int getOutputByteSize() {
		return decoder.getOutputByteSize();
	}

	@Implementation
	protected int getRGBOutputByteSize() {
		int w = decoder.getWidth(), h = decoder.getHeight();
		return w > 0 && h > 0 ? w * h * 2 : -1;
	}
}
