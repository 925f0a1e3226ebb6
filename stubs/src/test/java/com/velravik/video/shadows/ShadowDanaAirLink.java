package com.velravik.video.shadows;

import com.velravik.video.jni.DanaAirLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the native Wi-Fi provisioning library libVelravikAirLink behind DanaAirLink.
 * It keeps the NetConfigInfo it was given and, once started, answers on its own thread as a
 * device would: 0 (success) when it got an SSID, 2 (error) for an empty one. stop() ends a
 * start that has not answered yet, so nothing arrives after it.
 */
@Implements(DanaAirLink.class)
public class ShadowDanaAirLink {
	private static String ssid;
	private static Thread worker;

	@Implementation
	protected static int nativeSetWifiInfo(DanaAirLink.NetConfigInfo netInfo, boolean needAntiHack, String deviceModel, long timeout) {
		ssid = ReflectionHelpers.getField(netInfo, "ssid");
		return 0;
	}

	@Implementation
	protected static synchronized int nativeStart() {
		final int code = ssid == null || ssid.isEmpty() ? 2 : 0;
		worker = new Thread(() -> {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			ReflectionHelpers.callStaticMethod(DanaAirLink.class, "nativeOnReceiveResult", ClassParameter.from(int.class, code));
		}, "airlink");
		worker.start();
		return 0;
	}

	@Implementation
	protected static int nativeStartFtcV3() {
		return nativeStart();
	}

	@Implementation
	protected static synchronized int nativeStop() {
		if (worker != null) worker.interrupt();
		worker = null;
		return 0;
	}
}
