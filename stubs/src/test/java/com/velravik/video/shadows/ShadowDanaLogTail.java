package com.velravik.video.shadows;

import com.velravik.video.jni.DanaLogTail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the log-tail part of the main native library (libVelravikEucVideo) behind
 * DanaLogTail. nativeStart listens on TCP ip:port (the run uses loopback); every text line a
 * device sends there goes to nativeOnReceiveDanaLog(0, line), and a closed connection gives
 * nativeOnReceiveDanaLog(1, ""). nativeStart is false when the port cannot be bound. nativeStop
 * closes the listener and its connections. The port searches answer from the devices listed in
 * the file named by -Dvelravik.lan.devices, a line "deviceId ip port" each (lines without a port
 * have no log port): nativeSearchports reports every such device through nativeOnSearchPort,
 * nativeSearchport(ip, id, ...) reports the one with that id at that ip and answers whether it
 * was found.
 */
@Implements(DanaLogTail.class)
public class ShadowDanaLogTail {
	private static ServerSocket server;

	@Implementation
	protected static synchronized boolean nativeStart(String accessIp, int listenPort) {
		try {
			server = new ServerSocket(listenPort, 8, InetAddress.getByName(accessIp));
		} catch (IOException e) {
			return false;
		}
		final ServerSocket listening = server;
		new Thread(() -> {
			try {
				while (true) {
					Socket s = listening.accept();
					new Thread(() -> read(listening, s), "logtail-conn").start();
				}
			} catch (IOException closed) {
				// stopped
			}
		}, "logtail").start();
		return true;
	}

	private static void read(ServerSocket listening, Socket s) {
		try (Socket socket = s; BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while (!listening.isClosed() && (line = in.readLine()) != null) {
				deliver(0, line);
			}
		} catch (IOException e) {
			// connection dropped
		}
		deliver(1, "");
	}

	private static void deliver(int action, String line) {
		ReflectionHelpers.callStaticMethod(DanaLogTail.class, "nativeOnReceiveDanaLog",
				ClassParameter.from(int.class, action), ClassParameter.from(String.class, line));
	}

	@Implementation
	protected static boolean nativeSearchports(int timeout) {
		List<String[]> devices = ShadowDanaSmartLink.listedDevices();
		if (devices == null) return false;
		for (String[] device : devices) {
			if (device.length > 2) found(device);
		}
		return true;
	}

	@Implementation
	protected static boolean nativeSearchport(String IP, String identityStr, int timeout, int resultPorts) {
		List<String[]> devices = ShadowDanaSmartLink.listedDevices();
		if (devices == null) return false;
		for (String[] device : devices) {
			if (device.length > 2 && device[0].equals(identityStr) && device[1].equals(IP)) {
				found(device);
				return true;
			}
		}
		return false;
	}

	private static void found(String[] device) {
		ReflectionHelpers.callStaticMethod(DanaLogTail.class, "nativeOnSearchPort", ClassParameter.from(String.class, device[1]),
				ClassParameter.from(String.class, device[0]), ClassParameter.from(int.class, Integer.parseInt(device[2])));
	}

	@Implementation
	protected static synchronized void nativeStop() {
		reset();
	}

	@Resetter
	public static synchronized void reset() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException ignored) {
			}
			server = null;
		}
	}
}
