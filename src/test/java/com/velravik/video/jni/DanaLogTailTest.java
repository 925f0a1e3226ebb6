/*
 * Covers the static log tail in two ways. First, device port lookups read from a LAN device list
 * file named by a system property. Second, a listener fed line by line from a device that connects
 * to a local port. tearDown stops the tail and clears the property, so each test starts with no
 * listening socket and no device list.
 */
package com.velravik.video.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DanaLogTailTest {
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

	@After
	public void tearDown() {
		DanaLogTail.stop();
		System.clearProperty("velravik.lan.devices");
	}

	@Test
	public void portSearchesAnswerListedDevices() throws Exception {
		// Each line lists a name, an address and a port; hall-cam has only a name, so no search
		// finds it.
		File lan = File.createTempFile("lan", ".txt");
		lan.deleteOnExit();
		Files.write(lan.toPath(), "porch-cam 127.0.0.1 35111\ngarage-cam 127.0.0.1 35222\nhall-cam\n".getBytes());
		System.setProperty("velravik.lan.devices", lan.getPath());
		// The callback receives the address, the name and the port of each complete entry, in file
		// order.
		DanaLogTail.searchports((ip, identity, port) -> lines.add(identity + "@" + ip + ":" + port));
		assertEquals("porch-cam@127.0.0.1:35111", lines.poll(2, TimeUnit.SECONDS));
		assertEquals("garage-cam@127.0.0.1:35222", lines.poll(2, TimeUnit.SECONDS));
		// Lookups by name and address, or by name alone, return the listed port, and -1 for a name
		// that is not listed or is listed without an address.
		assertEquals(35222, DanaLogTail.searchportBySpecifyInfo("garage-cam", "127.0.0.1"));
		assertEquals(35111, DanaLogTail.searchportByMyDev("porch-cam"));
		assertEquals(-1, DanaLogTail.searchportBySpecifyInfo("attic-cam", "127.0.0.1"));
		assertEquals(-1, DanaLogTail.searchportByMyDev("hall-cam"));
	}

	@Test
	public void deviceLinesReachListenerAfterStartOnBusyPortFailed() throws Exception {
		InetAddress loopback = InetAddress.getByName(DanaLogTail.LOCAL_IP);
		int port;
		// Starting on a port a ServerSocket already holds must fail; the test then checks that the
		// failure does not spoil a later start.
		try (ServerSocket busy = new ServerSocket(0, 1, loopback)) {
			DanaLogTail.start(DanaLogTail.LOCAL_IP, busy.getLocalPort(), lines::add);
			// Binding to port 0 and closing at once yields a free loopback port for the second
			// start.
			try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
				port = probe.getLocalPort();
			}
		}
		DanaLogTail.start(DanaLogTail.LOCAL_IP, port, lines::add);
		// A client socket acts as the device writing its log.
		try (Socket device = new Socket(loopback, port)) {
			OutputStream out = device.getOutputStream();
			out.write("2024-05-01 10:00:00.000 |cam: motion on\nboot ok\n".getBytes());
			out.flush();
			String first = lines.poll(2, TimeUnit.SECONDS);
			// A line with a date-and-time prefix comes out as the time to milliseconds followed by
			// the text, with the date and the bar dropped.
			assertTrue(first, first.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} cam: motion on"));
			// A line without that prefix reaches the listener unchanged.
			assertEquals("boot ok", lines.poll(2, TimeUnit.SECONDS));
		}
	}
}
