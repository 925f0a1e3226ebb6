/*
 * Bridges a native DTMF audio codec: decode feeds data to the native decoder, and encode hands a
 * command and a path to the native encoder. The commands are built here. One is a one-byte device
 * ID request. The other is a WiFi settings packet: mode, security type, length-prefixed SSID and
 * password, and five addresses for static addressing. identifyCallback moves each result onto the
 * main thread and picks the listener method from the first byte. getEnctype maps scan capability
 * text to the security-type numbers the packet carries.
 */
package com.velravik.video.jni;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Locale;

public class DtmfAudioCodec {
    private OnDtmfAudioReceiveListener listener;

    /**
     * Bound to the main looper, so listener methods run on the UI thread whatever thread delivers
     * the result.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static final int WIFI_ENCTYPE_INVALID = 0;
    public static final int WIFI_ENCTYPE_NONE = 1;
    public static final int WIFI_ENCTYPE_WEP = 2;
    public static final int WIFI_ENCTYPE_WPA_TKIP = 3;
    public static final int WIFI_ENCTYPE_WPA_AES = 4;
    public static final int WIFI_ENCTYPE_WPA2_TKIP = 5;
    public static final int WIFI_ENCTYPE_WPA2_AES = 6;

    private native void nativeInit();

    private native int nativeGetDecodeState();

    private native void nativeDecode(byte[] data, int size);

    private native void nativeUninit();

    private native boolean nativeEncode(byte[] command, String path);

    static {
        System.loadLibrary("DtmfAudioCodec");
    }

    public void setOnIdentifiedListener(OnDtmfAudioReceiveListener listener) {
        this.listener = listener;
    }

    // Delivers a decoded result to the listener on the main thread
    @SuppressWarnings("unused")
    public final void identifyCallback(final boolean success, final byte[] result) {
        // Returns before posting when nobody listens or there is no result; a failed result with a
        // non-null array still reaches onReceiveError.
        if (listener == null || result == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success && result.length > 0) {
                    if (result[0] == 4) {
                        listener.onReceiveWifiSettingSuccess();
                    } else if (result[0] == 7) {
                        // The second byte is the declared ID length, capped to the bytes present.
                        // For {7, 5, a, b, c}, max is 3, so length 5 is cut to 3 and the ID has
                        // six hex characters. A one-byte result gives max -1 and length 0. A
                        // length byte above 127 reads as negative, so the loop does not run and
                        // the ID is empty.
                        int max = result.length - 2, length = max < 0 ? 0 : result[1];
                        if (length > max) {
                            length = max;
                        }
                        StringBuilder deviceId = new StringBuilder();
                        // The ID bytes follow the type and length bytes.
                        for (int i = 2; i < 2 + length; i++) {
                            // Masking with 0xFF stops sign extension, and the padding keeps two
                            // lowercase digits per byte; for example 0x0A gives "0a".
                            String h = Integer.toHexString(0xFF & result[i]);
                            if (h.length() == 1) {
                                deviceId.append('0');
                            }
                            deviceId.append(h.toLowerCase());
                        }
                        listener.onReceiveDeviceId(deviceId.toString());
                    } else {
                        StringBuilder b = new StringBuilder();
                        for (int i = 0; i < result.length; i++) {
                            String h = Integer.toHexString(0xFF & result[i]);
                            if (h.length() == 1) {
                                b.append('0');
                            }
                            b.append(h.toUpperCase());
                            b.append(' ');
                        }
                        try {
                            b.append("\n对应字符串: ").append(new String(result));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    listener.onReceiveError();
                }
            }
        });
    }

    public void decodeInit() {
        nativeInit();
    }

    public int getDecodeState() {
        return nativeGetDecodeState();
    }

    public void decode(byte[] data, int size) {
        nativeDecode(data, size);
    }

    public void decodeUninit() {
        nativeUninit();
    }

    public boolean encode(byte[] command, String path) {
        // Short-circuits on null, so the native encoder never receives a null command.
        return command != null && nativeEncode(command, path);
    }

    /**
     * 获取设备ID
     */
    public byte[] getDeviceIdCommand() {
        byte[] command = new byte[1];
        // The whole device ID request is this single byte, 5.
        command[0] = 5;
        return command;
    }

    /**
     * 获取WiFi参数
     */
    public byte[] getWifiCommand(String Ssid, String enctype, String pwd, boolean isUsedDhcp, String ip,
                                 String netMask, String gateWay, String dns1, String dns2) {
        // Converts the capability text with getEnctype; null text becomes WPA2 AES (6).
        return getWifiCommand(Ssid, getEnctype(enctype), pwd, isUsedDhcp, ip, netMask, gateWay, dns1, dns2);
    }

    /**
     * 获取WiFi参数
     *
     * @param enctype {@link #WIFI_ENCTYPE_INVALID},
     * {@link #WIFI_ENCTYPE_NONE},
     * {@link #WIFI_ENCTYPE_WEP},
     * {@link #WIFI_ENCTYPE_WPA_TKIP},
     * {@link #WIFI_ENCTYPE_WPA_AES},
     * {@link #WIFI_ENCTYPE_WPA2_TKIP},
     * {@link #WIFI_ENCTYPE_WPA2_AES}
     */
    public byte[] getWifiCommand(String Ssid, int enctype, String pwd, boolean isUsedDhcp, String ip,
                                 String netMask, String gateWay, String dns1, String dns2) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The first byte picks DHCP (1) or static addressing (3). For example, DHCP with WPA2
            // AES, SSID "home" and password "abc12345" gives 1, 6, 4, the four SSID bytes, 8, then
            // the eight password bytes: 16 bytes in all.
            baos.write(isUsedDhcp ? 1 : 3);
            baos.write(enctype);
            // write(int) keeps only the low 8 bits, so lengths above 255 wrap. Each length counts
            // the bytes that follow it, not the characters.
            byte[] ssidBytes = Ssid.getBytes(), pwdBytes = pwd.getBytes();
            baos.write(ssidBytes.length);
            baos.write(ssidBytes);
            baos.write(pwdBytes.length);
            baos.write(pwdBytes);
            if (!isUsedDhcp) {
                // Each address adds its raw bytes with no length prefix, in the order ip, mask,
                // gateway, dns1, dns2. That is 4 bytes each for IPv4 text, so 20 bytes in all.
                baos.write(InetAddress.getByName(ip).getAddress());
                baos.write(InetAddress.getByName(netMask).getAddress());
                baos.write(InetAddress.getByName(gateWay).getAddress());
                baos.write(InetAddress.getByName(dns1).getAddress());
                baos.write(InetAddress.getByName(dns2).getAddress());
            }
        } catch (IOException e) {
            // UnknownHostException is an IOException, so a bad address gives no command (null),
            // which encode refuses.
            e.printStackTrace();
            return null;
        }
        return baos.toByteArray();
    }

    /**
     * 将扫描WiFi得到的Capabilities转换成编码类型
     *
     * @param capabilities 扫描WiFi得到的Capabilities
     * @return {@link #WIFI_ENCTYPE_NONE},
     * {@link #WIFI_ENCTYPE_WEP},
     * {@link #WIFI_ENCTYPE_WPA_TKIP},
     * {@link #WIFI_ENCTYPE_WPA_AES},
     * {@link #WIFI_ENCTYPE_WPA2_TKIP},
     * {@link #WIFI_ENCTYPE_WPA2_AES}
     */
    public static int getEnctype(String capabilities) {
        int enctype;
        if (capabilities == null) {
            enctype = 6;
        } else {
            String data = capabilities.toUpperCase(Locale.US);
            // Mixed TKIP+CCMP counts as AES, so these checks must come before the pure TKIP test:
            // "WPA2-PSK-TKIP+CCMP" also contains "WPA2-PSK-TKIP". For example,
            // "[WPA2-PSK-TKIP][ESS]" gives 5.
            if (data.contains("WPA2-PSK-CCMP") || data.contains("WPA2-PSK-TKIP+CCMP") || data.contains("WPA2-PSK-CCMP+TKIP")) {
                enctype = 6;
            } else if (data.contains("WPA2-PSK-TKIP")) {
                enctype = 5;
            } else if (data.contains("WPA2")) {
                enctype = 6;
            } else if (data.contains("WPA-PSK-CCMP") || data.contains("WPA-PSK-TKIP+CCMP") || data.contains("WPA-PSK-CCMP+TKIP")) {
                enctype = 4;
            } else if (data.contains("WPA-PSK-TKIP")) {
                enctype = 3;
            } else if (data.contains("WPA")) {
                enctype = 4;
            } else if (data.contains("WEP")) {
                enctype = 2;
            } else {
                // Text with neither WPA nor WEP maps to an open network (1); this method never
                // returns WIFI_ENCTYPE_INVALID (0).
                enctype = 1;
            }
        }
        return enctype;
    }

    public interface OnDtmfAudioReceiveListener {
        void onReceiveWifiSettingSuccess();

        void onReceiveDeviceId(String deviceId);

        void onReceiveError();
    }
}
