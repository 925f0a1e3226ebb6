/*
 * Checks that FrameRateCalculateHelper turns offered timestamps into a frame rate, both on a fresh
 * helper and after clear() has dropped the earlier samples.
 */
package com.velravik.video.sdk.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameRateCalculateHelperTest {
	/**
	 * Offers every stamp in order, then reads the rate once, so the result reflects all of them.
	 */
	private static int rate(FrameRateCalculateHelper helper, long... stamps) {
		for (long t : stamps) helper.offer(t);
		return helper.getFrameRate();
	}

	@Test
	public void measuresAgainAfterClear() {
		FrameRateCalculateHelper helper = new FrameRateCalculateHelper(0, 50, 15);
		assertEquals(10, rate(helper, 1000, 1100, 1200));
		helper.clear();
		// Gaps of 50 give 1000 / 50 = 20; a result of 10 here would mean the pre-clear samples
		// survived.
		assertEquals(20, rate(helper, 1000, 1050, 1100));
	}

	@Test
	public void streamStampedFromZero() {
		// A first stamp of 0 still counts as a sample: 1000 / 40 = 25.
		assertEquals(25, rate(new FrameRateCalculateHelper(0, 50, 15), 0, 40));
	}
}
