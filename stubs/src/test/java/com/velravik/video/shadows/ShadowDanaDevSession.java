package com.velravik.video.shadows;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.LocalDeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device-session core of the main native library libVelravikEucVideo behind
 * DanaDevSession: init state, app identifier, open connection count and the LAN search. The LAN
 * is what the file named by the system property "velravik.lan.devices" lists, one device a line:
 * "deviceId", anything after it ignored (blank lines and lines starting with # skipped); no file,
 * empty LAN. Before init (or after uninit) a search finds nothing.
 */
@Implements(DanaDevSession.class)
public class ShadowDanaDevSession {
	private static boolean started;
	private static String identifier;
	/** open device connections; no stand-in opens one yet */
	private static int connectCount;

	@Implementation
	protected static synchronized int nativeInit() {
		started = true;
		return 0;
	}

	@Implementation
	protected static synchronized void nativeUninit() {
		started = false;
		connectCount = 0;
	}

	@Implementation
	protected static synchronized int nativeGetInitState() {
		return started ? 1 : 0;
	}

	@Implementation
	protected static synchronized void nativeSetIdentifier(String appIdentifier) {
		identifier = appIdentifier;
	}

	@Implementation
	protected static List<LocalDeviceInfo> nativeSearchLanDevice(int type, int timeout) {
		List<LocalDeviceInfo> found = new ArrayList<>();
		String file = System.getProperty("velravik.lan.devices");
		if (!started || file == null || !Files.exists(Paths.get(file))) {
			return found;
		}
		List<String[]> devices = ShadowDanaSmartLink.listedDevices();
		if (devices == null) return null;
		for (String[] device : devices) {
			LocalDeviceInfo info = new LocalDeviceInfo();
			info.deviceId = device[0];
			found.add(info);
		}
		return found;
	}

	@Implementation
	protected static synchronized int nativeGetConnectCount() {
		return connectCount;
	}

	@Implementation
	protected static synchronized void nativeDestoryAllConnect() {
		connectCount = 0;
	}

	public static synchronized String getIdentifier() {
		return identifier;
	}

	@Resetter
	public static synchronized void reset() {
		started = false;
		identifier = null;
		connectCount = 0;
	}
}
