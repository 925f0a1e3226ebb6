package com.velravik.video.sdk.platform.constant.v4;

public enum Feature {
    UCOS,
    LINUX,
    WINCE,
    WEB_SERVER,
    WIFI_SNIFFER
}
