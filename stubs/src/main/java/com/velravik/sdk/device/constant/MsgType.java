package com.velravik.sdk.device.constant;

/**
 * Stand-in for the message type enum of the external device SDK, which cannot be had.
 * The tree only passes it through, so no value is needed.
 */
public enum MsgType {
}
