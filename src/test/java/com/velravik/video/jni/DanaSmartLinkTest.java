/*
 * Checks that the DanaSmartLink singleton runs either a LAN device search or an AP configuration
 * but never both at once, with device ids read from a text file named by the velravik.lan.devices
 * system property. Both listeners put their callbacks as strings onto one queue. Because the
 * instance is shared between tests, tearDown stops both operations and clears the property so each
 * case starts idle.
 */
package com.velravik.video.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DanaSmartLinkTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The same instance every time, so search or configuration left running would leak into the
	 * next case without tearDown.
	 */
	private final DanaSmartLink link = DanaSmartLink.getInstance();
	private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
	private final DanaSmartLink.SearchCallbackListener search = new DanaSmartLink.SearchCallbackListener() {
		public void onSearchCallback(String deviceId) { events.add("found " + deviceId); }
		public void onSearchError() { events.add("search error"); }
	};
	private final DanaSmartLink.APConfigListener ap = new DanaSmartLink.APConfigListener() {
		public void onAPConfigSuccess(String deviceId) { events.add("configured " + deviceId); }
		public void onAPConfigError() { events.add("ap error"); }
	};

	@Before
	public void listDevices() throws Exception {
		File list = tmp.newFile("devices.txt");
		// One id per line; search reports them in file order and AP configuration answers with the
		// first one.
		Files.write(list.toPath(), "cam-01\ncam-02\n".getBytes());
		System.setProperty("velravik.lan.devices", list.getPath());
	}

	@After
	public void tearDown() {
		link.stopSearchDevices();
		link.stopAPConfigDevice();
		System.clearProperty("velravik.lan.devices");
	}

	@Test
	public void searchFindsListedDevicesAndBlocksApConfig() throws Exception {
		assertTrue(link.startSearchDevices(search));
		// Refused because a search is running.
		assertFalse(link.startAPConfigDevice("home", "secret", ap));
		assertEquals("found cam-01", events.poll(2, TimeUnit.SECONDS));
		assertEquals("found cam-02", events.poll(2, TimeUnit.SECONDS));
		assertTrue(link.stopSearchDevices());
		assertFalse(link.isLocalSearching());
	}

	@Test
	public void apConfigAnswersWithDeviceIdAndRefusesEmptySsid() throws Exception {
		// An empty SSID is refused before anything starts, so the next call with a real SSID still
		// succeeds.
		assertFalse(link.startAPConfigDevice("", "secret", ap));
		assertTrue(link.startAPConfigDevice("home", "secret", ap));
		assertFalse(link.startSearchDevices(search));
		assertEquals("configured cam-01", events.poll(2, TimeUnit.SECONDS));
		// Configuration still counts as running after success is reported; only tearDown's stop
		// ends it.
		assertTrue(link.isAPConfiging());
	}
}
