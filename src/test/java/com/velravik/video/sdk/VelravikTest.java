/*
 * Checks the Velravik lifecycle: initialize keeps the context, API type and manufacture code,
 * starts DanaDevSession, and resolves the platform host names through a local DNS service into
 * Session.SERVER and DanaDevSession.VIDEO_POLICY_SERVER; exit clears these and returns the session
 * to uninit. The server properties are cleared so the names must be resolved, and the port
 * property feeds the server URL. Further cases check that a null context is refused and that exit
 * stops the LAN scan so the next initialize scans again.
 */
package com.velravik.video.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.scaner.LocalDevScaner;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.shadows.ShadowDanaDevSession;
import com.velravik.video.stubs.DnsStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VelravikTest {
    /**
     * Answers the names configured in setUp; started before and stopped after each case.
     */
    private final DnsStandIn dns = new DnsStandIn();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        dns.start();
        dns.configure().put("api.velravik.example.com", "127.0.0.1").put("video-policy.example", "127.0.0.2");
        System.clearProperty("velravik.server");
        System.clearProperty("velravik.video.policy");
        // This port appears in the expected Session.SERVER URL.
        System.setProperty("velravik.cms.port", "8080");
    }

    @After
    public void tearDown() {
        // Exits only while still initialized: the API type is null after exit, and
        // nullContextIsRefused never initializes.
        if (Velravik.getApiType() != null) Velravik.exit();
        dns.stop();
    }

    @Test
    public void initializeSetsUpAndExitCleansUp() {
        Velravik.initialize(app, "M01");

        assertSame(app, Velravik.getContext());
        assertEquals(ApiType.VIDEO, Velravik.getApiType());
        assertEquals("M01", Velravik.getManufactureCode());
        assertEquals(DanaDevSession.State.started, DanaDevSession.getInitState());
        // The session identifier starts with the app's package name followed by "_v".
        assertTrue(ShadowDanaDevSession.getIdentifier().startsWith(app.getPackageName() + "_v"));
        // the platform host names are resolved through the DNS service into the server URLs
        assertTrue(Waiter.waitFor(() -> "http://127.0.0.1:8080/v3/user".equals(Session.SERVER), 5000));
        assertTrue(Waiter.waitFor(() -> "127.0.0.2".equals(DanaDevSession.VIDEO_POLICY_SERVER), 5000));

        Velravik.exit();
        assertNull(Velravik.getContext());
        assertNull(Velravik.getApiType());
        assertEquals(DanaDevSession.State.uninit, DanaDevSession.getInitState());
    }

    @Test
    public void nullContextIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> Velravik.initialize(null, "M01"));
    }

    /** exit stops the LAN scan, so a later initialize scans again at once */
    @Test
    public void exitStopsLanScan() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File lan = File.createTempFile("lan", ".txt");
        lan.deleteOnExit();
        System.setProperty("velravik.lan.devices", lan.getPath());
        LocalDevScaner scaner = LocalDevScaner.getInstance();
        // With a 60 s interval the first scan is not repeated within the case, so finding cam-1
        // shows that the second initialize scanned again at once.
        scaner.setInterval(60 * 1000);
        scaner.setDelay(0);
        Files.write(lan.toPath(), "cam-0\n".getBytes());
        Velravik.initialize(app, "M01");
        assertTrue(Waiter.waitFor(() -> scaner.containsDevice("cam-0"), 3000));
        Velravik.exit();
        // Clearing the cache makes the second wait depend on a fresh scan.
        scaner.clearCache();

        Files.write(lan.toPath(), "cam-1\n".getBytes());
        Velravik.initialize(app, "M01");
        assertTrue(Waiter.waitFor(() -> scaner.containsDevice("cam-1"), 3000));
    }
}
