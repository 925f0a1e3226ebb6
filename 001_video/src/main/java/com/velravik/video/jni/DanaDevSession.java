/*
 * Wraps the native device-session calls as static methods, each forwarding to a private native
 * method, with small adjustments to the raw results. init logs its code, getInitState turns 1 into
 * State.started, and the LAN search never hands back null. The nested types carry data and
 * callbacks between native code and the app: video and audio receivers, frame info, the alert-zone
 * bytes and the devices found by a search. getInitState tells whether init has run.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Static facade over the device-session core of the main native library (LAN search, device
 * connections, alarm push flag, app identifier). Loading this class loads the library, so the
 * other jni classes that load none find their symbols once Velravik.initialize has run init().
 */
public class DanaDevSession {

	static {
		// Runs once, when the class is first used. If the library cannot load, class
		// initialization fails with UnsatisfiedLinkError and every later use fails with
		// NoClassDefFoundError.
		System.loadLibrary("VelravikEucVideo");
	}

	/**
	 * Host of the video policy (push) server. The placeholder stays until Session.initDomain has
	 * resolved the host; DanaPush.start waits for that.
	 */
	public static String VIDEO_POLICY_SERVER = "video-policy.example";

	public enum State {
		uninit, started
	}

	/**
	 * Callback for one raw frame: channel, format code, timestamp and key-frame flag arrive
	 * together with the frame's encoded bytes.
	 */
	public interface VideoRawReceiver {
		void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);
	}

	public interface AudioReceiver {
		void onReceiveAudio(byte[] data);
	}

	public static class VideoInfo {
		public int fps;
	}

	/**
	 * Alert-zone area: 50 bytes of cell bitmap followed by 4 (x, y) byte pairs.
	 */
	public static class BcInfo {
		/**
		 * Expected length is 50 + 4 × 2 = 58 bytes: the cell bitmap comes first, then x0, y0
		 * through x3, y3.
		 */
		public byte[] data;

		@Override
		public String toString() {
			// Prints only the length, such as BcInfo[58 bytes], or 0 when data is null, and never
			// the bytes themselves.
			return "BcInfo[" + (data == null ? 0 : data.length) + " bytes]";
		}
	}

	/**
	 * A device answering the LAN search.
	 */
	public static class LocalDeviceInfo {
		public String deviceId;
	}

	public static void init() {
		// The native return code (0 on success) is only logged; init returns nothing, so callers
		// check getInitState instead.
		int ret = nativeInit();
		DanaLog.d("DanaDevSession", "init:" + ret);
	}

	public static void uninit() {
		nativeUninit();
	}

	/**
	 * State.started once init succeeded, State.uninit before init and after uninit.
	 */
	public static State getInitState() {
		// Any value other than 1, including error values, reads as State.uninit.
		return nativeGetInitState() == 1 ? State.started : State.uninit;
	}

	/**
	 * @param appIdentifier "<package>_v<versionName>"
	 */
	public static void setIdentifier(String appIdentifier) {
		nativeSetIdentifier(appIdentifier);
	}

	public static void disConnectNotBestConnections() {
		nativeDisConnectNotBestConnections();
	}

	/**
	 * Searches the LAN for devices; blocks for up to the search time. Never returns null.
	 *
	 * @param type    always 0
	 * @param timeout search time in microseconds
	 */
	public static List<LocalDeviceInfo> searchLanDeviceInTime(int type, int timeout) {
		// The timeout is in microseconds, so a 3-second search passes 3000000; the int range caps
		// a search at about 2147 seconds.
		List<LocalDeviceInfo> list = nativeSearchLanDevice(type, timeout);
		// A null from native code becomes a fresh empty list, so callers can iterate without a
		// null check.
		return list == null ? new ArrayList<LocalDeviceInfo>() : list;
	}

	public static void setDebugInfo(String info) {
		nativeSetDebugInfo(info);
	}

	public static void setAlarmPush(boolean enable) {
		nativeSetAlarmPush(enable);
	}

	/**
	 * Number of open device connections.
	 */
	public static int getConnectCount() {
		return nativeGetConnectCount();
	}

	public static void destoryAllConnect() {
		nativeDestoryAllConnect();
	}

	/** 0 on success */
	private static native int nativeInit();

	private static native void nativeUninit();

	/** 1 started, 0 not */
	private static native int nativeGetInitState();

	private static native void nativeSetIdentifier(String appIdentifier);

	private static native void nativeDisConnectNotBestConnections();

	private static native List<LocalDeviceInfo> nativeSearchLanDevice(int type, int timeout);

	private static native void nativeSetDebugInfo(String info);

	private static native void nativeSetAlarmPush(boolean enable);

	private static native int nativeGetConnectCount();

	private static native void nativeDestoryAllConnect();
}
