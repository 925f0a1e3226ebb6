package com.velravik.video.shadows;

import com.velravik.video.jni.DanaSmartLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native smart-link library libVelravikSmartLink behind DanaSmartLink.
 * The devices "on the LAN" are the ids listed by the run in the file named by the system
 * property {@value #DEVICES_PROPERTY}, read as the LAN-search stand-in (ShadowDanaDevSession) reads
 * it: one device a line, "deviceId [ip [port]]", blank lines and lines starting with # skipped.
 * A search answers each listed id through searchCallback, or errorCallback when no list can be
 * read. AP configuration answers configAPSuccess with the first listed id (the device whose hotspot
 * the phone joined) for a non-empty SSID, errorCallback otherwise. Answers come from a worker
 * thread, as the library's own thread would; stop never waits for it (the Java side holds the
 * monitor while stopping) and nothing arrives after a stop.
 */
@Implements(DanaSmartLink.class)
public class ShadowDanaSmartLink {
	public static final String DEVICES_PROPERTY = "velravik.lan.devices";

	@RealObject
	private DanaSmartLink real;
	private volatile Thread worker;

	/** the listed devices, each line's fields ("deviceId [ip [port]]"); null when no list can be read */
	static List<String[]> listedDevices() {
		String path = System.getProperty(DEVICES_PROPERTY);
		if (path == null) return null;
		try {
			List<String[]> devices = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) devices.add(line.split("\\s+"));
			}
			return devices;
		} catch (IOException e) {
			return null;
		}
	}

	private void answer(Runnable job) {
		Thread t = new Thread(() -> {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
			job.run();
		}, "smartlink");
		worker = t;
		t.start();
	}

	private void callback(String name, Class<?> type, Object arg) {
		// The callbacks lock the object as the stop methods do: checked under that lock, a stop
		// that came first is always seen.
		synchronized (real) {
			if (Thread.currentThread().isInterrupted()) return;
			ReflectionHelpers.callInstanceMethod(real, name, ClassParameter.from(type, arg));
		}
	}

	@Implementation
	protected int startSearch() {
		answer(() -> {
			List<String[]> devices = listedDevices();
			if (devices == null) {
				callback("errorCallback", int.class, -1);
				return;
			}
			for (String[] device : devices) callback("searchCallback", String.class, device[0]);
		});
		return 0;
	}

	@Implementation
	protected int stopSearch() {
		return stop();
	}

	@Implementation
	protected int startAPConfig(String ssid, String pwd) {
		answer(() -> {
			List<String[]> devices = listedDevices();
			if (ssid == null || ssid.isEmpty() || devices == null || devices.isEmpty()) {
				callback("errorCallback", int.class, -1);
			} else {
				callback("configAPSuccess", String.class, devices.get(0)[0]);
			}
		});
		return 0;
	}

	@Implementation
	protected int stopAPConfig() {
		return stop();
	}

	private int stop() {
		Thread t = worker;
		if (t != null) t.interrupt();
		worker = null;
		return 0;
	}
}
