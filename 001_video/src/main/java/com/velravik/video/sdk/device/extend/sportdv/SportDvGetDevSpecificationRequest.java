/*
 * Builds a DevSpecGet request; its JSON holds request_id, cmd and an empty "body":{} object that
 * is always present.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class SportDvGetDevSpecificationRequest extends DeviceExtendJsonRequest {
    class Body {

    }

    /**
     * Has no fields, so the DevSpecGet command alone selects the query.
     */
    private Body body = new Body();

    public SportDvGetDevSpecificationRequest(int request_id) {
        this.request_id = request_id;
        this.cmd = "DevSpecGet";
    }
}
