/*
 * Starts the SDK with Velravik.initialize and watches the LocalDevScaner cache fill from a LAN
 * device file named by the velravik.lan.devices system property. Setup points the server and video
 * policy properties at the local host, reports an active Wi-Fi network and sets a 100 ms scan
 * interval with no start delay, so results appear within the waits. The cases check that listed
 * devices are cached, that an empty list caches nothing, and that switching to mobile data empties
 * the cache.
 */
package com.velravik.video.scaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velravik.video.sdk.Velravik;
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
public class LocalDevScanerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A singleton, so setUp resets its timing and clears its cache before each case and tearDown
     * calls exit.
     */
    private final LocalDevScaner scaner = LocalDevScaner.getInstance();
    private File lan;

    @Before
    public void setUp() throws Exception {
        System.setProperty("velravik.server", "http://127.0.0.1");
        System.setProperty("velravik.video.policy", "127.0.0.1");
        // Empty unless a case writes to it; emptyLanCachesNothing relies on that.
        lan = File.createTempFile("lan", ".txt");
        lan.deleteOnExit();
        System.setProperty("velravik.lan.devices", lan.getPath());
        setNetwork(ConnectivityManager.TYPE_WIFI);
        scaner.setInterval(100);
        scaner.setDelay(0);
        scaner.clearCache();
    }

    @After
    public void tearDown() {
        Velravik.exit();
    }

    private void setNetwork(int type) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void listedDevicesAreCached() throws Exception {
        // Each line holds an id, an address and a port; scanStopsOffWifi shows that an id alone is
        // also enough.
        Files.write(lan.toPath(), "cam-1 127.0.1.20 34567\ncam-2 127.0.1.21 34567\n".getBytes());
        Velravik.initialize(app, "M01");
        assertTrue(Waiter.waitFor(() -> scaner.getCacheSize() == 2, 3000));
        assertTrue(scaner.containsDevice("cam-1"));
        assertTrue(scaner.containsDevice("cam-2"));
    }

    @Test
    public void emptyLanCachesNothing() throws Exception {
        Velravik.initialize(app, "M01");
        // 400 ms is four scan intervals, enough for scans to have run over the empty list.
        Thread.sleep(400);
        assertEquals(0, scaner.getCacheSize());
        assertEquals(0, scaner.searchLocalDevice().size());
    }

    @Test
    public void scanStopsOffWifi() throws Exception {
        Files.write(lan.toPath(), "cam-1\n".getBytes());
        Velravik.initialize(app, "M01");
        assertTrue(Waiter.waitFor(() -> scaner.getCacheSize() == 1, 3000));

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // After the network type changes, the connectivity broadcast is sent and the main looper
        // idled to deliver it; 400 ms is then allowed for the cache to empty.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(400);
        assertEquals(0, scaner.getCacheSize());
    }
}
