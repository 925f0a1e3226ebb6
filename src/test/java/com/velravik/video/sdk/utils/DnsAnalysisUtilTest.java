/*
 * Checks DnsAnalysisUtil's three lookups against a DNS responder started for each test.
 * dnsAnalysisBy114 returns one address, dnsAnalysisByVelravik resolves a single name or a list
 * into a map, and dnsAnalysisByNative uses the system resolver. Names the responder does not know,
 * or a stopped responder, give null.
 */
package com.velravik.video.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.stubs.DnsStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DnsAnalysisUtilTest {
    private final DnsStandIn dns = new DnsStandIn();

    @Before
    public void setUp() throws Exception {
        dns.start();
        // cam has two addresses, but the lookups are expected to return only the first, 127.0.2.7.
        dns.configure().put("cam.velravik.example", "127.0.2.7", "127.0.2.8").put("push.velravik.example", "127.0.2.9");
        // Set before Velravik.initialize runs.
        System.setProperty("velravik.server", "http://127.0.0.1");
        System.setProperty("velravik.video.policy", "127.0.0.1");
        Velravik.initialize(RuntimeEnvironment.getApplication(), "M01");
    }

    @After
    public void tearDown() {
        Velravik.exit();
        dns.stop();
    }

    @Test
    public void resolvesThreeWays() throws Exception {
        assertEquals("127.0.2.7", DnsAnalysisUtil.dnsAnalysisBy114("cam.velravik.example"));
        Map<String, String> ips = DnsAnalysisUtil.dnsAnalysisByVelravik(VelravikDnsServer.DEFAULT,
                Arrays.asList("cam.velravik.example", "push.velravik.example", "none.velravik.example"));
        // The unknown name is left out of the map rather than mapped to null, so it holds two
        // entries.
        assertEquals(2, ips.size());
        assertEquals("127.0.2.7", ips.get("cam.velravik.example"));
        assertEquals("127.0.2.9", ips.get("push.velravik.example"));
        assertTrue(InetAddress.getByName(DnsAnalysisUtil.dnsAnalysisByNative("localhost")).isLoopbackAddress());
    }

    @Test
    public void errorAnswerGivesNoAddress() {
        assertNull(DnsAnalysisUtil.dnsAnalysisByVelravik(VelravikDnsServer.DEFAULT, "none.velravik.example"));
        assertNull(DnsAnalysisUtil.dnsAnalysisBy114("none.velravik.example"));
        dns.stop();
        // With the responder stopped, a list lookup gives null rather than an empty map.
        assertNull(DnsAnalysisUtil.dnsAnalysisByVelravik(VelravikDnsServer.DEFAULT,
                Arrays.asList("cam.velravik.example")));
    }
}
