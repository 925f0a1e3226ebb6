package com.velravik.video.sdk.platform.constant;

public enum ProductType {
    IPC,
    NVR,
    DVR,
    DV,
    DOORBELL
}
