/*
 * Builds the "GarageDoorControl" command, which carries only the target device id in its nested
 * body, under the caller's request id.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GarageDoorControlRequest extends DeviceExtendJsonRequest {
    class Body {
        public String device_id;
    }

    public Body body = new Body();

    /**
     * Sets the inherited request_id and cmd fields, then puts deviceId into the body that the
     * field initializer already created.
     */
    public GarageDoorControlRequest(int request_id ,String deviceId) {
        this.request_id = request_id;
        this.cmd="GarageDoorControl";
        this.body.device_id = deviceId;
    }
}
