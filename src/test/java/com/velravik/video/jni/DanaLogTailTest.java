package com.velravik.video.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DanaLogTailTest {
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

	@After
	public void tearDown() {
		DanaLogTail.stop();
	}

	@Test
	public void deviceLinesReachListenerAfterStartOnBusyPortFailed() throws Exception {
		InetAddress loopback = InetAddress.getByName(DanaLogTail.LOCAL_IP);
		int port;
		try (ServerSocket busy = new ServerSocket(0, 1, loopback)) {
			DanaLogTail.start(DanaLogTail.LOCAL_IP, busy.getLocalPort(), lines::add);
			try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
				port = probe.getLocalPort();
			}
		}
		DanaLogTail.start(DanaLogTail.LOCAL_IP, port, lines::add);
		try (Socket device = new Socket(loopback, port)) {
			OutputStream out = device.getOutputStream();
			out.write("2024-05-01 10:00:00.000 |cam: motion on\nboot ok\n".getBytes());
			out.flush();
			String first = lines.poll(2, TimeUnit.SECONDS);
			assertTrue(first, first.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} cam: motion on"));
			assertEquals("boot ok", lines.poll(2, TimeUnit.SECONDS));
		}
	}
}
