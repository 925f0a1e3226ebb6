/*
 * Holds the server, port and path assigned to one device.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetDeviceServersResponse {

    public String device_id;
    public String server;
    public int port;
    public String path;
}
