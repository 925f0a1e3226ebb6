/*
 * Builds a HomelifeDeviceState request that carries the given device id list; unlike
 * GetStatisticalInfoRequest, a null list stays null.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class HomeLifeDeviceStatetRequest extends BaseVideoRequest {

    public Body body = new Body();

    private class Body{
        public List<String> device_ids;
    }

    public HomeLifeDeviceStatetRequest(int seq, List<String> vdlist ) {
        super("HomelifeDeviceState", seq);

        body.device_ids = vdlist;
    }
}
