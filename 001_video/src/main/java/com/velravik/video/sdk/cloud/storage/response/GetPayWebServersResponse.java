/*
 * Holds the server, port and path of the payment web endpoint.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetPayWebServersResponse {

    public String server;
    public int port;
    public String path;
}
