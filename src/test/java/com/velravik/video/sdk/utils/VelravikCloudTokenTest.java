/*
 * Checks VelravikCloudToken's caching of user and device cloud tokens through CloudRun. Its
 * login(n) signs in a new user whose tokens expire n seconds after issue, or who has no cloud
 * rights when n is null, and returns that user. Each token string ends in a counter per user and
 * kind, so "/1" followed by "/2" shows a fresh fetch and an identical object shows a cache hit.
 */
package com.velravik.video.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.stubs.CloudRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelravikCloudTokenTest {
	@Rule
	public CloudRun run = new CloudRun();
	/**
	 * One instance per test, so its cache outlives the logins a test makes.
	 */
	private final VelravikCloudToken tokens = VelravikCloudToken.newInstance();

	/** J7: fetched from the platform, served from the cache, fetched again 10 s before it expires */
	@Test
	public void deviceTokenIsCachedUntilItExpires() throws Exception {
		String user = run.login(12L);
		UserCloudToken token = tokens.getDeviceCloudToken();
		assertEquals("UserDeviceCloudToken/" + user + "/1", token.getCloudToken());
		assertEquals("STS." + user, token.getCloudKeyId());
		// toString must show neither the secret nor the token.
		assertFalse(token.toString().contains(token.getCloudKeySecret()));
		assertFalse(token.toString().contains(token.getCloudToken()));
		// With login(12) the remaining life must lie above 10 s and at most 12 s.
		long expiry = token.getCloudExpireTime() - System.currentTimeMillis() / 1000;
		assertTrue(expiry > 10 && expiry <= 12);
		// The second call is served from the cache as the very same object.
		assertSame(token, tokens.getDeviceCloudToken());

		// After 2.1 s fewer than 10 s remain, so the token is fetched again and the counter
		// reaches 2.
		Thread.sleep(2100);
		assertEquals("UserDeviceCloudToken/" + user + "/2", tokens.getDeviceCloudToken().getCloudToken());
	}

	/** a token the platform hands out already expired is used, but never served from the cache */
	@Test
	public void expiredTokenIsNotCached() throws Exception {
		// Issued 60 s in the past, so each call fetches anew and the counter rises on every call.
		String user = run.login(-60L);
		assertEquals("UserCloudToken/" + user + "/1", tokens.getUserCloudToken().getCloudToken());
		assertEquals("UserCloudToken/" + user + "/2", tokens.getUserCloudToken().getCloudToken());
	}

	/** after an account switch each token is the new user's, whichever is asked first */
	@Test
	public void tokensFollowAccountSwitch() throws Exception {
		run.login(3600L);
		tokens.getUserCloudToken();
		tokens.getDeviceCloudToken();
		// The device token is asked for first after the switch, then the user token; both must be
		// the new user's first.
		String second = run.login(3600L);
		assertEquals("UserDeviceCloudToken/" + second + "/1", tokens.getDeviceCloudToken().getCloudToken());
		assertEquals("UserCloudToken/" + second + "/1", tokens.getUserCloudToken().getCloudToken());
	}

	/** a user without cloud rights gets the no-permission error, never the previous user's token */
	@Test
	public void userWithoutCloudRightsIsRefused() throws Exception {
		run.login(3600L);
		tokens.getDeviceCloudToken();
		run.login(null);
		// Asked twice so that neither the first refusal nor the earlier user's token is served
		// from the cache.
		for (int i = 0; i < 2; i++) {
			Exception e = assertThrows(Exception.class, tokens::getDeviceCloudToken);
			assertTrue(e.getMessage().startsWith("没有下载文件权限"));
		}
	}
}
