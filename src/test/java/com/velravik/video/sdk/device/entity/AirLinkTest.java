/*
 * Checks the static AirLink start and stop pair through the result callback, which puts each
 * AirLinkResult into a queue that the tests poll with a timeout. A non-empty SSID yields SUCCESS,
 * an empty one yields ERROR, and after stop no result may arrive. tearDown stops AirLink after
 * every test because its state is static and would otherwise carry into the next test.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AirLinkTest {
	/**
	 * Capacity 4: add throws if more results than that arrive without being polled.
	 */
	private final BlockingQueue<AirLinkResult> results = new ArrayBlockingQueue<>(4);

	@After
	public void tearDown() {
		AirLink.stop();
	}

	@Test
	public void goodSsidReportsSuccess() throws Exception {
		assertTrue(AirLink.start("home", "secret", WifiEnctype.WPA2_AES, 60000, results::add));
		assertEquals(AirLinkResult.SUCCESS, results.poll(2, TimeUnit.SECONDS));
	}

	@Test
	public void emptySsidReportsError() throws Exception {
		assertTrue(AirLink.start("", "secret", WifiEnctype.WPA2_AES, 60000, results::add));
		assertEquals(AirLinkResult.ERROR, results.poll(2, TimeUnit.SECONDS));
	}

	@Test
	public void nothingArrivesAfterStop() throws Exception {
		assertTrue(AirLink.start("home", "secret", WifiEnctype.WPA2_AES, 60000, results::add));
		assertTrue(AirLink.stop());
		// 300 ms with nothing in the queue shows that stop also cancels the pending report.
		assertNull(results.poll(300, TimeUnit.MILLISECONDS));
	}
}
