package com.velravik.video.stubs;

import static org.junit.Assert.assertTrue;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test support for the cloud-record tests (stands in for nothing): the platform stand-in with its
 * cloud commands, the object-storage stand-in serving a temporary folder, the SDK initialised, and
 * log-ins of new users.
 */
public class CloudRun extends ExternalResource {
	private static final AtomicInteger USERS = new AtomicInteger();
	public final PlatformStandIn platform = new PlatformStandIn();
	public final CloudApiStandIn cloud = platform.cloud;
	public OssStandIn oss;
	private final TemporaryFolder folder = new TemporaryFolder();

	@Override
	protected void before() throws Throwable {
		platform.start();
		platform.configure();
		System.setProperty("velravik.video.policy", "127.0.0.1");
		Velravik.initialize(RuntimeEnvironment.getApplication(), "M01");
		folder.create();
		oss = new OssStandIn(folder.getRoot()).start();
	}

	@Override
	protected void after() {
		if (Velravik.getApiType() != null) Velravik.exit();
		oss.stop();
		platform.stop();
		folder.delete();
	}

	/**
	 * Logs a new user in, with cloud tokens living tokenLifetime seconds (null: no cloud rights);
	 * returns the user id.
	 */
	public String login(Long tokenLifetime) {
		String id = "u-" + USERS.incrementAndGet() + "-" + System.nanoTime();
		platform.addUser(id, "pw", id);
		if (tokenLifetime != null) cloud.tokenLifetimes.put(id, tokenLifetime);
		AtomicBoolean done = new AtomicBoolean();
		Session.login(1, id, "pw", AppType.ANDROID_PHONE, new PlatformResultHandler() {
			public void onSuccess(PlatformResult result) { done.set(true); }
			public void onCommandExecFailure(PlatformResult result, int code) { }
			public void onOtherFailure(PlatformResult result, HttpException e) { }
		});
		assertTrue("login", Waiter.waitFor(done::get, 10000));
		return id;
	}
}
