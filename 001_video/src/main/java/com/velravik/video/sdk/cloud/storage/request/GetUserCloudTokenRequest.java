/*
 * Builds a UserCloudToken command whose body has no fields, so all it adds is the command name and
 * request id.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * 获取用户云存token
 *
 * @hide
 */
public class GetUserCloudTokenRequest extends BaseCloudRequest {
    public Body body = new Body();

    private class Body {
    }

    public GetUserCloudTokenRequest(int request_id) {
        super("UserCloudToken", request_id);
    }
}
