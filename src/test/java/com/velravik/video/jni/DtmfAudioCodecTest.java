/*
 * Checks the byte layout of DtmfAudioCodec's Wi-Fi command with non-ASCII text: byte 2 holds the
 * SSID length in encoded bytes, the SSID bytes follow from index 3, then a password length byte,
 * for 4 + both lengths in total.
 */
package com.velravik.video.jni;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DtmfAudioCodecTest {

	@Test
	public void wifiCommandLengthsCountBytesOfNonAsciiSsid() {
		String ssid = "café", pwd = "pässwort";
		byte[] s = ssid.getBytes(), p = pwd.getBytes();
		byte[] command = new DtmfAudioCodec().getWifiCommand(ssid, DtmfAudioCodec.WIFI_ENCTYPE_WPA2_AES, pwd, true, null, null, null, null, null);
		assertEquals(s.length, command[2]);
		assertEquals(ssid, new String(Arrays.copyOfRange(command, 3, 3 + s.length)));
		assertEquals(p.length, command[3 + s.length]);
		assertEquals(4 + s.length + p.length, command.length);
	}
}
