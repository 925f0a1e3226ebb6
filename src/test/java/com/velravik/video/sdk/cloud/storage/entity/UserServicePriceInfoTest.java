/*
 * Checks that UserServicePriceInfo rounds the total fee to two decimals under the German default
 * locale: 3.14159 must come back as exactly 3.14f. The previous default locale is restored in
 * finally so later tests keep theirs.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UserServicePriceInfoTest {
	/** the fee is rounded to cents in a comma-decimal locale too */
	@Test
	public void feeIsRoundedInAnyLocale() {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			UserServicePriceInfo price = new UserServicePriceInfo();
			price.setTotalFee(3.14159f);
			assertEquals(3.14f, price.getTotalFee(), 0f);
		} finally {
			Locale.setDefault(before);
		}
	}
}
