/*
 * Static queries about the running app and the device: whether this app's own process is in the
 * foreground, total RAM read from /proc/meminfo, and the core count from the Java runtime. None of
 * them keeps state.
 */
package com.velravik.video.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class SystemUtil {

	/**
	 * true when a process of this app is the foreground process.
	 */
	public static boolean isAppRuningInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null, which counts as not in the foreground.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& process.processName.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Total RAM in bytes, from the "MemTotal: N kB" line of /proc/meminfo; 0 when unreadable.
	 */
	public static long getTotalMemory() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("MemTotal:")) {
						// For the line "MemTotal: 3891320 kB", the split puts the number at index
						// 1, and 3891320 * 1024 = 3984711680 bytes. A missing or non-numeric token
						// falls to the catch, and the method returns 0.
						return Long.parseLong(line.split("\\s+")[1]) * 1024L;
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException | RuntimeException e) {
			DanaLog.e("getTotalMemory:" + e);
		}
		return 0;
	}

	public static int getCpuCoresNum() {
		return Runtime.getRuntime().availableProcessors();
	}
}
