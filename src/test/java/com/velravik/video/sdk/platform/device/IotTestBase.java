package com.velravik.video.sdk.platform.device;

import static org.junit.Assert.assertTrue;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.stubs.IotStandIn;
import com.velravik.video.stubs.PlatformStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Test support for the IoT device tests: the platform stand-in, and a user logged in to it. */
public abstract class IotTestBase {
    protected final PlatformStandIn platform = new PlatformStandIn();
    protected IotStandIn iot;

    @Before
    public void logIn() throws Exception {
        platform.start();
        platform.configure().addUser("alice", "secret", "u-1");
        iot = platform.iot;
        Velravik.initialize(RuntimeEnvironment.getApplication(), "M01");
        Calls login = new Calls();
        Session.login(1, "alice", "secret", AppType.ANDROID_PHONE, login);
        assertTrue("login", login.succeeded());
    }

    @After
    public void tearDown() {
        if (Velravik.getApiType() != null) Velravik.exit();
        platform.stop();
    }

    /** JSON text written with ' for " */
    protected static String json(String text) {
        return text.replace('\'', '"');
    }

    /** Records the callbacks of one request. */
    public static class Calls implements PlatformResultHandler {
        /**
         * Volatile because the callbacks write these fields on another thread than the one that
         * polls them.
         */
        public volatile PlatformResult result;
        /**
         * -1 means no platform error code was received.
         */
        public volatile int code = -1;
        public volatile HttpException error;
        private volatile boolean done;

        @Override
        public void onSuccess(PlatformResult result) {
            this.result = result;
            // done is written last, so a thread that sees it true also sees the fields written
            // before it.
            done = true;
        }

        @Override
        public void onCommandExecFailure(PlatformResult result, int platformErrorCode) {
            this.result = result;
            code = platformErrorCode;
            done = true;
        }

        @Override
        public void onOtherFailure(PlatformResult result, HttpException exception) {
            this.result = result;
            error = exception;
            done = true;
        }

        /** Waits for the answer; true when it was onSuccess. */
        public boolean succeeded() {
            // False on a timeout, on a command failure (code set) or on any other failure (error
            // set).
            return Waiter.waitFor(() -> done, 5000) && code == -1 && error == null;
        }

        /** Waits for the answer; the platform error code, or -1. */
        public int failureCode() {
            // A timeout is not reported here: the code stays -1, as it does on success or on any
            // other failure.
            Waiter.waitFor(() -> done, 5000);
            return code;
        }
    }
}
