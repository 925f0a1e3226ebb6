/*
 * Wi-Fi encryption types with int codes 0 to 6. A type can be decoded from a scan capabilities
 * string or from a code, and toString renders it back as a capability-style string.
 */
package com.velravik.video.sdk.device.constant;

public enum WifiEnctype {
    INVALID(0),
    NONE(1),
    WEP(2),
    WPA_TKIP(3),
    WPA_AES(4),
    WPA2_TKIP(5),
    WPA2_AES(6);

    private int num;

    WifiEnctype(int num) {
        this.num = num;
    }

    /**
     * Checks run from most to least specific, so their order decides the result. For example,
     * "[WPA2-PSK-TKIP+CCMP]" returns WPA2_AES at the first check and never reaches the plain TKIP
     * test.
     */
    public static WifiEnctype getEnctype(String capabilities) {
        // A null string is treated as WPA2_AES.
        if (capabilities == null) return WPA2_AES;
        // Uppercasing makes the matching case-insensitive, so "wpa2-psk-ccmp" also matches.
        String data = capabilities.toUpperCase();
        if (data.contains("WPA2-PSK-CCMP") || data.contains("WPA2-PSK-TKIP+CCMP") || data
                .contains("WPA2-PSK-CCMP+TKIP"))
        {
            return WPA2_AES;
        }
        // Reached only when no CCMP variant matched above, so only pure TKIP under WPA2 lands
        // here.
        if (data.contains("WPA2-PSK-TKIP"))
            return WPA2_TKIP;
        // Any other WPA2 marker defaults to WPA2_AES. This check must stay after the TKIP check,
        // or WPA2-PSK-TKIP would be caught here first.
        if (data.contains("WPA2"))
            return WPA2_AES;
        if (data.contains("WPA-PSK-CCMP") || data.contains("WPA-PSK-TKIP+CCMP") || data
                .contains("WPA-PSK-CCMP+TKIP"))
        {
            return WPA_AES;
        }
        if (data.contains("WPA-PSK-TKIP"))
            return WPA_TKIP;
        // Any string containing WPA that did not match the WPA2 or WPA-PSK checks above becomes
        // WPA_AES.
        if (data.contains("WPA"))
            return WPA_AES;
        if (data.contains("WEP"))
            return WEP;
        // If no known marker is found, the result is NONE; this method never returns INVALID.
        return NONE;
    }

    /**
     * Code 0, code 1 and any value outside 0 to 6 all decode to NONE, so INVALID is not returned
     * from an int either.
     */
    public static WifiEnctype getEnctype(int num) {
        if (num == WPA2_AES.num)
            return WPA2_AES;
        if (num == WPA2_TKIP.num)
            return WPA2_TKIP;
        if (num == WPA_AES.num)
            return WPA_AES;
        if (num == WPA_TKIP.num)
            return WPA_TKIP;
        if (num == WEP.num)
            return WEP;
        return NONE;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String toString() {
        // NONE and INVALID both render as an empty string. For WEP and the four WPA types, the
        // output is a marker that getEnctype(String) parses back to the same constant.
        switch (this) {
        case NONE:
            return "";
        case WEP:
            return "WEP";
        case WPA_TKIP:
            return "WPA-PSK-TKIP";
        case WPA_AES:
            return "WPA-PSK-CCMP";
        case WPA2_TKIP:
            return "WPA2-PSK-TKIP";
        case WPA2_AES:
            return "WPA2-PSK-CCMP";
        default:
            return "";
        }
    }
}
