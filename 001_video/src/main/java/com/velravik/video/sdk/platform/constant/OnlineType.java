/*
 * A single constant with no number attached, identified only by name and ordinal.
 */
package com.velravik.video.sdk.platform.constant;

public enum OnlineType {
    /** 在线 */
    ONLINE
}
