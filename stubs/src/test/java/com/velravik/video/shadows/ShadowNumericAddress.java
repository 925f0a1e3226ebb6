package com.velravik.video.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for libcore's numeric-address parse (native getaddrinfo with AI_NUMERICHOST) behind
 * android.net.InetAddresses.isNumericAddress. Robolectric's own answers it with a name lookup, so
 * every host name that resolves (such as "localhost") counted as an IP and the OSS SDK refused it as
 * an endpoint. Here only an IPv4 or IPv6 literal is numeric, as on a device.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowNumericAddress {
	@Implementation
	protected static InetAddress parseNumericAddressNoThrow(String address) {
		if (address == null || !(address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("[0-9a-fA-F:.%\\w]*:[0-9a-fA-F:.%\\w]*"))) {
			return null;
		}
		try {
			return InetAddress.getByName(address);
		} catch (UnknownHostException e) {
			return null;
		}
	}
}
