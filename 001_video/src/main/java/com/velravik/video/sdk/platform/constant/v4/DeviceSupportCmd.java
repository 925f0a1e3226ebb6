/*
 * An enum type with no constants, so values() returns an empty array.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum DeviceSupportCmd {
}
