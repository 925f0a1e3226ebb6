/*
 * Holds the numeric door state from a GetGarageDoorState reply and converts it into the
 * GarageDoorState enum on request.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.garagedoor.constant.GarageDoorState;

public class GetGarageDoorStateResult extends DeviceExtendJsonResult {
    class Body {
        public int state;
    }

    public Body body = new Body();

    /**
     * Converts the raw code through GarageDoorState.getGarageDoorState, so any code other than 0
     * comes back as CLOSE.
     */
    public GarageDoorState getState() {
        return GarageDoorState.getGarageDoorState(body.state);
    }

}
