/*
 * Builds a UserDeviceCloudToken command whose body has no fields; only the command name and
 * request id are set here.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * @hide
 */
public class GetUserDeviceCloudTokenRequest extends BaseCloudRequest {
    public Body body = new Body();

    private class Body {
    }

    public GetUserDeviceCloudTokenRequest(int request_id) {
        super("UserDeviceCloudToken", request_id);
    }
}
