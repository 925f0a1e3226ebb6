/*
 * Builds a GetDeviceServers command for a list of device ids.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class GetDeviceServersRequest extends BaseCloudRequest {
    public Body body = new Body();

    private class Body {
        public List<String> device_ids;
    }

    public GetDeviceServersRequest(int request_id, List<String> various_deviceid) {
        super("GetDeviceServers", request_id);

        // Copies the ids into a new list, so later changes to the caller's list leave the body
        // alone; a null argument throws.
        body.device_ids = new ArrayList<>();
        for (String id : various_deviceid) {
            body.device_ids.add(id);
        }
    }
}
