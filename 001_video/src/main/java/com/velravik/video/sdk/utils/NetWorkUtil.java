/*
 * Reports the device's network state as strings: the active connection type, the Wi-Fi signal
 * strength and the first non-loopback IPv4 address, with an empty string when nothing is found.
 */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetWorkUtil {
    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_NONE = "NONE";

    public static String getConnectedNetInfo(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }

        // Wi-Fi gives "WIFI" and mobile gives the radio subtype name such as "LTE". Any other
        // active type, for example Ethernet, gives "NONE"; "" means there is no context or no
        // active network.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;

        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getSubtypeName();
        }

        return TYPE_NONE;
    }

    public static String getWifiNetQuality(Context context) {

        // Unlike getConnectedNetInfo, this method does not check for a null context; the result is
        // the RSSI in dBm as text, such as "-55".
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = wm.getConnectionInfo();

        if (info != null) {
            return Integer.toString(info.getRssi());
        }

        return "";
    }

    // First non-loopback IPv4 address of any interface
    public static String getPhoneIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            NetworkInterface intf;
            InetAddress inetAddress;
            Enumeration<InetAddress> enumIpAddr;
            while (en.hasMoreElements()) {
                intf = en.nextElement();
                for (enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    inetAddress = enumIpAddr.nextElement();
                    // Interfaces and their addresses are scanned in the order the system
                    // enumerates them, skipping loopback and IPv6 addresses; an exception during
                    // the scan ends it with "".
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

}
