/*
 * Two states with no numbers, told apart only by name and identity.
 */
package com.velravik.video.sdk.platform.constant;

public enum SessionState {
    /** 已登录 */
    ONLINE,
    /** 未登录或已退出 */
    OFFLINE
}
