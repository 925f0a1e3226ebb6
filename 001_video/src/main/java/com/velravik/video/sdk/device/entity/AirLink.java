/*
 * Wraps the native Wi-Fi configuration broadcast in static calls that return true only when the
 * native call returns 0. Each start overload first stores the caller's listener in one static
 * slot. It then passes the shared rawListener to the native layer, which reports integer states.
 * rawListener converts each state with AirLinkResult.valueOf and forwards it to whichever listener
 * is stored at that moment.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaAirLink;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;

/**
 * WIFI无线配置
 * 
 */
public class AirLink {

    /**
     * Holds one listener at a time, so a second start before stop sends all later results to the
     * second caller.
     */
    private static OnReceiveAirLinkListener listener;
    private static DanaAirLink.OnAirLinkResultListener rawListener = new DanaAirLink.OnAirLinkResultListener() {
        @Override
        public void onReceiveAirLinkResult(int curState) {
            // The null check drops native callbacks that arrive after stop has cleared the
            // listener.
            if (listener != null) listener.onReceiveAirLinkResult(AirLinkResult.valueOf(curState));
        }
    };

    public static boolean start(String ssid, String password, WifiEnctype enctype, long timeout, OnReceiveAirLinkListener listener) {
        // Set before the native start so that a result reported during that call already has a
        // receiver.
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo netConfigInfo = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum());
        int ret = DanaAirLink.start(netConfigInfo, timeout, rawListener);
        if (ret == 0) return true;
        return false;
    }

    /**
     * Works like the basic start but also sends a static IP, mask, gateway and two DNS values
     * inside the NetConfigInfo.
     */
    public static boolean start(String ssid, String password, WifiEnctype enctype, String ip, String mask, String gateway, String dns1, String dns2, long timeout,
                                OnReceiveAirLinkListener listener) {
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo netConfigInfo = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum(), ip,
                mask, gateway, dns1, dns2);
        int ret = DanaAirLink.start(netConfigInfo, timeout, rawListener);
        if (ret == 0) return true;
        return false;
    }

    public static boolean start(String ssid, String password, WifiEnctype enctype, String airLinkKey, long timeout, OnReceiveAirLinkListener listener) {
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo netConfigInfo = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum());
        // The airLinkKey overloads call the native start variant that takes the key as an extra
        // argument.
        int ret = DanaAirLink.start(netConfigInfo, airLinkKey, timeout, rawListener);
        if (ret == 0) return true;
        return false;
    }

    public static boolean start(String ssid, String password, WifiEnctype enctype, String ip, String mask, String gateway, String dns1, String dns2, String airLinkKey, long timeout, OnReceiveAirLinkListener listener) {
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo netConfigInfo = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum(), ip,
                mask, gateway, dns1, dns2);
        int ret = DanaAirLink.start(netConfigInfo, airLinkKey, timeout, rawListener);
        if (ret == 0) return true;
        return false;
    }

    public static boolean stop() {
        // Cleared before the native stop, so any callback raised while stopping is discarded.
        AirLink.listener = null;
        int ret = DanaAirLink.stop();
        if (ret == 0) return true;
        return false;
    }

    public static interface OnReceiveAirLinkListener {
        public void onReceiveAirLinkResult(AirLinkResult result);
    }
}
