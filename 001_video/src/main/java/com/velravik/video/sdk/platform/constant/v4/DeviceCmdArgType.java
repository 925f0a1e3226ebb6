/*
 * Plain constants with no fields, told apart only by their names and declaration order.
 */
package com.velravik.video.sdk.platform.constant.v4;

/**
 * Kind of argument range of a device command: the arg_type "intrange", "doublerange" or "enum"
 * of GetDeviceCmd.
 */
public enum DeviceCmdArgType {
    INT_RANGE, DOUBLE_RANGE, ENUM_RANGE
}
