package com.velravik.video.sdk.platform.constant.v4;

public enum DeviceSupportCmd {
    CONTROL_ON_OFF
}
