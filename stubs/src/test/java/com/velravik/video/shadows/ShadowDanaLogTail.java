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

/**
 * Stand-in for the log-tail part of the main native library (libVelravikEucVideo) behind
 * DanaLogTail. nativeStart listens on TCP ip:port (the run uses loopback); every text line a
 * device sends there goes to nativeOnReceiveDanaLog(0, line), and a closed connection gives
 * nativeOnReceiveDanaLog(1, ""). nativeStart is false when the port cannot be bound. nativeStop
 * closes the listener and its connections. The port searches are not stood in for.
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
