package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.platform.result.LoginWithTokenAuthResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.stubs.PlatformStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlatformStandIn platform = new PlatformStandIn();
    /**
     * Stores whichever callback arrives; code and exception stay unset on success.
     */
    private final Recorder recorder = new Recorder();

    static class Recorder implements PlatformResultHandler {
        PlatformResult result;
        int code;
        HttpException exception;

        @Override public void onSuccess(PlatformResult result) { this.result = result; }
        @Override public void onCommandExecFailure(PlatformResult result, int code) { this.result = result; this.code = code; }
        @Override public void onOtherFailure(PlatformResult result, HttpException e) { this.result = result; exception = e; }

        /**
         * result is set by every callback, so this waits for any answer and reports only the
         * timeout.
         */
        boolean await() { return Waiter.waitFor(() -> result != null, 15000); }
    }

    @Before
    public void setUp() throws Exception {
        platform.start();
        // Token tok-1 with secret tok-secret belongs to user u-2002, separate from alice's u-1001.
        platform.configure().addUser("alice", "secret", "u-1001").addAccessToken("tok-1", "tok-secret", "u-2002");
        System.setProperty("velravik.cms.ports", "http://:" + platform.getPort());
        System.setProperty("velravik.video.policy", "127.0.0.1");
        Velravik.initialize(app, "M01");
    }

    @After
    public void tearDown() {
        Velravik.exit();
        platform.stop();
    }

    @Test
    public void passwordLogin() {
        Session.login(7, "alice", "secret", AppType.ANDROID_PHONE, recorder);
        assertTrue(recorder.await());
        Session session = ((LoginResult) recorder.result).getSession();
        assertEquals(7, recorder.result.getRequestId());
        assertEquals("u-1001", session.getUserId());
        // A successful login makes the global session ONLINE.
        assertEquals(SessionState.ONLINE, Session.getSession().getSessionState());
        // Login starts VelravikService.
        assertEquals(VelravikService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The stored session keeps the user id but never the password.
        assertEquals("u-1001", app.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE).getString("userid", null));
        assertNull(app.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE).getString("password", null));

        Recorder wrong = new Recorder();
        // A wrong password fails with CODE_BAD_SESSION_KEY, and the result is still a LoginResult.
        Session.login(8, "alice", "guess", AppType.ANDROID_PHONE, wrong);
        assertTrue(wrong.await());
        assertEquals(PlatformStandIn.CODE_BAD_SESSION_KEY, wrong.code);
        assertTrue(wrong.result instanceof LoginResult);
    }

    @Test
    public void tokenLogin() {
        Session.loginWithAccessToken(9, "tok-1", "tok-secret", AppType.ANDROID_PHONE, recorder);
        assertTrue(recorder.await());
        Session session = ((LoginWithTokenAuthResult) recorder.result).getSession();
        assertEquals("u-2002", session.getUserId());
        // For token login the session's username is the token itself.
        assertEquals("tok-1", session.getUsername());
        assertNull(app.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE).getString("password", null));
    }

    @Test
    public void terminalAuthLogin() {
        Session.loginWithDevAuth(10, "alice", "secret", AppType.ANDROID_PHONE, recorder);
        assertTrue(recorder.await());
        assertEquals("u-1001", ((LoginWithDevAuthResult) recorder.result).getSession().getUserId());
        assertEquals(1, platform.users.get("alice").terminals.size());
        assertNull(app.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE).getString("password", null));
    }

    /** a code-0 reply without body is a failure, not a crash */
    @Test
    public void replyWithoutBodyFails() {
        // Every UserAuth request now gets code 0 and no body; both login calls below hit it.
        platform.on("UserAuth", (path, req) -> PlatformStandIn.reply(req, 0));
        Session.login(13, "alice", "secret", AppType.ANDROID_PHONE, recorder);
        Recorder dev = new Recorder();
        Session.loginWithDevAuth(14, "alice", "secret", AppType.ANDROID_PHONE, dev);
        assertTrue(recorder.await());
        assertTrue(dev.await());
        // Each failed login still gets a result of its own type.
        assertTrue(recorder.result instanceof LoginResult);
        assertTrue(dev.result instanceof LoginWithDevAuthResult);
    }

    @Test
    public void requestMovesToTheHealthyPort() throws Exception {
        // The port was free a moment ago; nothing listens on it once freePort returns.
        int dead = freePort();
        restartOn(dead, "http://:" + dead + ",http://:" + platform.getPort());
        Session.login(11, "alice", "secret", AppType.ANDROID_PHONE, recorder);
        assertTrue(recorder.await());
        assertNotNull(((LoginResult) recorder.result).getSession());
        // Session.SERVER now names the live port.
        assertTrue(Session.SERVER.contains(":" + platform.getPort() + "/"));
    }

    @Test
    public void allPortsDownFails() throws Exception {
        int dead = freePort();
        // With only the dead port listed the login cannot reach a server.
        restartOn(dead, "http://:" + dead);
        Session.login(12, "alice", "secret", AppType.ANDROID_PHONE, recorder);
        assertTrue(recorder.await());
        assertTrue(recorder.result instanceof LoginResult);
        // The failure comes through onOtherFailure, carrying an HttpException.
        assertNotNull(recorder.exception);
    }

    /** The SDK starts with its servers on the given port. */
    private void restartOn(int port, String candidates) {
        Velravik.exit();
        System.setProperty("velravik.cms.port", String.valueOf(port));
        System.setProperty("velravik.cms.ports", candidates);
        Velravik.initialize(app, "M01");
    }

    private static int freePort() throws Exception {
        // Port 0 makes the system pick a free port; try-with-resources closes the socket again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
