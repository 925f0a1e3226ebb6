package com.velravik.video.sdk.platform.constant;

public enum Feature {
    /** device_feature 第1位 */
    UCOS,
    /** 第2位 */
    LINUX,
    /** 第3位 */
    WINCE,
    /** 第4位 */
    WEB_SERVER,
    /** 第5位 */
    WIFI_SNIFFER
}
