/*
 * Builds the "GetGarageDoorState" query, which carries the device id in its body; the reply comes
 * back as GetGarageDoorStateResult.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetGarageDoorStateRequest extends DeviceExtendJsonRequest {
    class Body {
        public String device_id;
    }

    public Body body = new Body();

    /**
     * Copies the arguments into the inherited request_id, the fixed command name and the body
     * created at field initialization.
     */
    public GetGarageDoorStateRequest(int request_id ,String device_id) {
        this.request_id = request_id;
        this.cmd="GetGarageDoorState";
        this.body.device_id = device_id;
    }
}
