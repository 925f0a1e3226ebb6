/*
 * A serializable type that holds no data beyond its serialVersionUID.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 中心设备的子设备信息
 */
public class CentralSubDeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
