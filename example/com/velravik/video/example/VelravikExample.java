/*
 * Runs the SDK end to end under Robolectric. It starts a local platform server with one account
 * and a local DNS service, and points the SDK at them through system properties. It fakes Wi-Fi
 * and a LAN device list, then initializes, waits for the scan and the server address, logs in and
 * exits. Waiter bounds each wait, and its result goes unchecked, so later steps still run and
 * print after a timeout.
 */
package com.velravik.video.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.scaner.LocalDevScaner;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.stubs.DnsStandIn;
import com.velravik.video.stubs.PlatformStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

/**
 * What an app does with the SDK, against the loopback stand-ins: start it, find the devices on
 * the LAN, log in, stop it. Run it with
 * mvn -q test -Dtest=VelravikExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class VelravikExample {

    /**
     * Each entry is a device id, an address and a port; the id is the first space-separated token,
     * which the scan check looks up.
     */
    private static final String[] LAN = {"cam-livingroom 127.0.1.20 34567", "doorbell-front 127.0.1.21 34567"};

    @Test
    public void run() throws Exception {
        // The stand-ins: the platform API with one account, and the DNS service that knows the
        // platform's host names. The settings point the SDK at them.
        PlatformStandIn platform = new PlatformStandIn();
        platform.start();
        platform.addUser("alice", "secret", "u-1001");
        DnsStandIn dns = new DnsStandIn();
        dns.start();
        // Both host names the SDK resolves map to the loopback address.
        dns.configure().put("api.velravik.example.com", "127.0.0.1").put("video-policy.example", "127.0.0.1");
        // Both properties are cleared before initialization, so no value set earlier in this JVM
        // is picked up.
        System.clearProperty("velravik.server");
        System.clearProperty("velravik.video.policy");
        // Both port settings carry the platform server's port from getPort.
        System.setProperty("velravik.cms.port", String.valueOf(platform.getPort()));
        System.setProperty("velravik.cms.ports", "http://:" + platform.getPort());

        // The phone is on Wi-Fi, and this is what is on its LAN.
        Application app = RuntimeEnvironment.getApplication();
        // Reports a connected Wi-Fi network to the SDK.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File lan = File.createTempFile("lan", ".txt");
        lan.deleteOnExit();
        // The file lists one device per line and is deleted when the JVM exits.
        Files.write(lan.toPath(), String.join("\n", LAN).getBytes());
        System.setProperty("velravik.lan.devices", lan.getPath());

        Velravik.initialize(app, "M01");
        System.out.println("SDK state: " + DanaDevSession.getInitState());

        LocalDevScaner scaner = LocalDevScaner.getInstance();
        // Polls until the scan cache holds both devices or 5 seconds pass.
        Waiter.waitFor(() -> scaner.getCacheSize() == LAN.length, 5000);
        System.out.println("LAN scan cached " + scaner.getCacheSize() + " devices:");
        for (String line : LAN) {
            String deviceId = line.split(" ")[0];
            System.out.println("  " + deviceId + (scaner.containsDevice(deviceId) ? " found" : " not found"));
        }

        // Waits up to 5 seconds until the server string no longer contains the platform host name.
        Waiter.waitFor(() -> !Session.SERVER.contains("api.velravik.example.com"), 5000);
        System.out.println("platform server: " + Session.SERVER);

        // A one-element array lets the anonymous handler, which can only capture effectively final
        // locals, hand back the result.
        final PlatformResult[] result = new PlatformResult[1];
        Session.login(1, "alice", "secret", AppType.ANDROID_PHONE, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult r) {
                result[0] = r;
                System.out.println("logged in, user id " + ((LoginResult) r).getSession().getUserId());
            }

            @Override
            public void onCommandExecFailure(PlatformResult r, int code) {
                result[0] = r;
                System.out.println("login refused, code " + code);
            }

            @Override
            public void onOtherFailure(PlatformResult r, HttpException e) {
                result[0] = r;
                System.out.println("login failed: " + e);
            }
        });
        // Whichever handler method runs sets result[0] and ends this wait; otherwise the wait
        // gives up after 10 seconds.
        Waiter.waitFor(() -> result[0] != null, 10000);

        Velravik.exit();
        System.out.println("SDK state after exit: " + DanaDevSession.getInitState());
        platform.stop();
        dns.stop();
    }
}
