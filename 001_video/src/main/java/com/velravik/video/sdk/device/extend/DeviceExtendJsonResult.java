/*
 * Gson fills request_id and code from the reply's JSON keys of the same names.
 */
package com.velravik.video.sdk.device.extend;

/**
 * Base of every device-extend JSON reply, filled by Gson. code 0 means success.
 */
public class DeviceExtendJsonResult {
    public int request_id;
    public int code;
}
