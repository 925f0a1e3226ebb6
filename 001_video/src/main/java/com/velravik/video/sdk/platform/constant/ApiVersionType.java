package com.velravik.video.sdk.platform.constant;

public enum ApiVersionType {
    V3,
    V4
}
