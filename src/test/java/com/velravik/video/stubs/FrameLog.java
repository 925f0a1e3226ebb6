package com.velravik.video.stubs;

import com.velravik.video.callback.OnFigureOutFrameListener;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test support (stands in for nothing): an app's frame listener that keeps one line per decoded
 * frame, "deviceId ch=N in=T out=T ts=N WxH first=b0,b1,b2,b3" (first bytes of the picture), and
 * the pictures' sizes in bytes.
 */
public class FrameLog implements OnFigureOutFrameListener {
	public final List<String> frames = new CopyOnWriteArrayList<>();

	@Override
	public void onFigureOutFrame(String deviceId, int channelNo, int intoType, int outType, ByteBuffer data, long timeStamp, int width, int height) {
		frames.add(deviceId + " ch=" + channelNo + " in=" + intoType + " out=" + outType + " ts=" + timeStamp
				+ " " + width + "x" + height + " first=" + data.get(0) + "," + data.get(1) + "," + data.get(2) + "," + data.get(3));
	}

	public boolean waitFor(int count, long timeoutMs) {
		return Waiter.waitFor(() -> frames.size() >= count, timeoutMs);
	}
}
