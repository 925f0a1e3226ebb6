package com.velravik.video.shadows;

import com.velravik.video.jni.DanaRomUpdate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Stand-in for the ROM-transfer part of the main native library (libVelravikEucVideo) behind
 * DanaRomUpdate, acting as the device that receives the image. nativeCreate takes a readable ROM
 * file (type 0) or a loopback URL whose size the run's server states (type 1), else -1.
 * nativeStart sends it in 16 KB steps on its own thread, reporting callBackUpdateProgress(done,
 * total) up to the full size (9502 when there is nothing to send); a file that can no longer be read
 * ends in callBackAbort. nativeConfirm writes updatingTime: 10 s to reboot plus 1 s per 100 KB.
 */
@Implements(DanaRomUpdate.class)
public class ShadowDanaRomUpdate {
	private static final int STEP = 16 * 1024;
	private static long nextHandler = 1;

	@RealObject
	private DanaRomUpdate real;
	private String romPath;
	private long total;
	private boolean progress, abort;
	private volatile Thread sender;

	@Implementation
	protected int nativeCreate(String deviceId, String romVersion, int updateType, String romPath, String url) {
		if (updateType == 0) {
			File file = romPath == null ? null : new File(romPath);
			if (file == null || !file.isFile() || !file.canRead()) return -1;
			this.romPath = romPath;
			total = file.length();
		} else {
			try {
				URL u = new URL(url);
				if (!InetAddress.getByName(u.getHost()).isLoopbackAddress()) return -1;
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("HEAD");
				total = c.getContentLengthLong();
				c.disconnect();
				if (total < 0) return -1;
			} catch (IOException | RuntimeException e) {
				return -1;
			}
			this.romPath = null;
		}
		ReflectionHelpers.setField(real, "handler", nextHandler++);
		return 0;
	}

	@Implementation
	protected void nativeSetProgressCallBack() {
		progress = true;
	}

	@Implementation
	protected void nativeSetAbortCallBack() {
		abort = true;
	}

	@Implementation
	protected int nativeStart(long handler) {
		if (total == 0) return 9502;
		Thread t = new Thread(this::send, "romupdate");
		sender = t;
		t.start();
		return 0;
	}

	private void send() {
		byte[] buf = new byte[STEP];
		long done = 0;
		try (InputStream in = romPath == null ? null : new FileInputStream(romPath)) {
			while (done < total && sender == Thread.currentThread()) {
				int n = (int) Math.min(STEP, total - done);
				if (in != null) n = in.read(buf, 0, n);
				if (n <= 0) throw new IOException("ROM file shrank");
				done += n;
				Thread.sleep(2);
				if (progress && sender == Thread.currentThread()) real.callBackUpdateProgress(done, total);
			}
		} catch (IOException e) {
			if (abort) real.callBackAbort();
		} catch (InterruptedException e) {
			// destroyed
		}
	}

	@Implementation
	protected int nativeConfirm(long handler) {
		ReflectionHelpers.setField(real, "updatingTime", (int) (10 + total / (100 * 1024)));
		return 0;
	}

	@Implementation
	protected void nativeDestroy(long handler) {
		Thread t = sender;
		sender = null;
		if (t != null) t.interrupt();
	}
}
