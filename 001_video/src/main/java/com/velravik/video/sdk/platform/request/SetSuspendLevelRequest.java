/*
 * Builds a request sent under the command SetSuspend, carrying a device id and the integer form of
 * a SuspendLevel.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.SuspendLevel;

public class SetSuspendLevelRequest extends BaseVideoRequest {

    private Body body = new Body();

    class Body{
        public String device_id;
        public int level;
    }

    public SetSuspendLevelRequest(int msgId, String deviceId, SuspendLevel level) {
        super("SetSuspend", msgId);
        body.device_id = deviceId;
        // level must not be null.
        body.level = level.getLevel();
    }
}
