package com.velravik.video.sdk.platform.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.stubs.AuthStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * Answers the auth requests; addUser takes client uid, user name, user id and nick name, as
     * the assertions below show.
     */
    private final AuthStandIn auth = new AuthStandIn();
    private PlatformResult result;
    private int code;

    /**
     * Keeps the last result; code is written only by onCommandExecFailure, so it stays 0 after a
     * success.
     */
    private final PlatformResultHandler handler = new PlatformResultHandler() {
        @Override public void onSuccess(PlatformResult r) { result = r; }
        @Override public void onCommandExecFailure(PlatformResult r, int c) { result = r; code = c; }
        @Override public void onOtherFailure(PlatformResult r, HttpException e) { result = r; }
    };

    @Before
    public void setUp() throws Exception {
        auth.start();
        auth.configure().addUser("c-1", "alice", "u-1001", "Alice").addUser("c-2", "bob", "u-1002", "Bob");
        // Maps access token acc-1 to its secret, which authInfo("sec-1") must match to pass the
        // signature check.
        auth.secrets.put("acc-1", "sec-1");
        // Both properties are set before Velravik.initialize so the SDK picks up the loopback
        // addresses when it starts.
        System.setProperty("velravik.server", "http://127.0.0.1");
        System.setProperty("velravik.video.policy", "127.0.0.1");
        Velravik.initialize(RuntimeEnvironment.getApplication(), "M01");
    }

    @After
    public void tearDown() {
        Velravik.exit();
        auth.stop();
    }

    /**
     * Only the token secret varies between tests; client id, access token and uid stay fixed.
     */
    private AuthInfo authInfo(String secret) {
        AuthInfo info = new AuthInfo();
        info.setClientId("client-1");
        info.setAccessToken("acc-1");
        info.setVelravikUid("u-1001");
        info.setTokenSecret(secret);
        return info;
    }

    @Test
    public void namesAndIdsBecomeUserInfos() {
        // Looks up one user by name and one by id; the answer lists the name matches first, then
        // the id matches.
        Auth.getAuthUserInfoList(3, authInfo("sec-1"), Arrays.asList("alice"), Arrays.asList("u-1002"), handler);
        assertTrue(Waiter.waitFor(() -> result != null, 10000));
        List<AuthUserInfo> infos = ((GetAuthUserInfoListResult) result).getAuthUserInfoList();
        assertEquals(2, infos.size());
        assertEquals("alice", infos.get(0).getVelravikUserName());
        // An entry found by name carries an empty uid, not u-1001.
        assertEquals("", infos.get(0).getVelravikUid());
        assertEquals("c-1", infos.get(0).getClientUid());
        assertEquals("u-1002", infos.get(1).getVelravikUid());
        assertEquals("Bob", infos.get(1).getNickName());
    }

    @Test
    public void badSignatureFails() {
        // A null id list is passed along with the name list; the wrong secret makes the request
        // fail.
        Auth.getAuthUserInfoList(4, authInfo("wrong"), Collections.singletonList("alice"), null, handler);
        assertTrue(Waiter.waitFor(() -> result != null, 10000));
        assertEquals(AuthStandIn.CODE_BAD_SIGNATURE, code);
        // The failed result still carries request id 4.
        assertEquals(4, result.getRequestId());
    }
}
