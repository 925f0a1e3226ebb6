/*
 * Plain JUnit test, without Robolectric, for two LanDevice contracts: equality and hashing by
 * device id alone, and a toString that shows the access user but never the password. The same
 * masking rule is checked on the platform Device entity.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class LanDeviceTest {

    private static LanDevice device(String id, String ip) {
        LanDevice device = new LanDevice();
        device.setDeviceId(id);
        device.setIp(ip);
        return device;
    }

    /** devices with one id are one entry of a set, whichever address each was found at */
    @Test
    public void sameIdIsOneSetEntry() {
        Set<LanDevice> devices = new HashSet<>();
        // Same id at two addresses: the second add must count as a duplicate, so equals and
        // hashCode must ignore the IP.
        devices.add(device("cam-1", "127.0.1.20"));
        devices.add(device("cam-1", "127.0.1.21"));
        assertEquals(1, devices.size());
        // A device with a null IP still matches, so equality must not depend on the IP or fail on
        // it.
        assertTrue(devices.contains(device("cam-1", null)));
    }

    @Test
    public void printedDeviceHidesItsPassword() {
        LanDevice device = device("cam-1", "127.0.1.20");
        device.setAccessAuth("admin", "pw-4711");
        assertTrue(device.toString().contains("admin"));
        assertFalse(device.toString().contains("pw-4711"));
        // An entity from another package, checked for the same password masking.
        com.velravik.video.sdk.platform.entity.v4.Device platformDevice = new com.velravik.video.sdk.platform.entity.v4.Device();
        platformDevice.setAccessAuth("admin", "pw-4711");
        assertTrue(platformDevice.toString().contains("admin"));
        assertFalse(platformDevice.toString().contains("pw-4711"));
    }
}
