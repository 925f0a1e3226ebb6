/*
 * Builds a GetDeviceReportData request whose body is a list, not a single object, holding one
 * entry for a device with one command id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V4BaseRequest {

    private List<Body> body = new ArrayList<Body>();

    public class Body {
        String device_id;
        List<String> cmd_ids;
    }

    public GetDeviceReportDataRequest(int requestId, String deviceId, String cmdId) {
        super("GetDeviceReportData", requestId);
        Body entity = new Body();
        entity.device_id = deviceId;
        // Wraps the one command id in a new list so the entry fits the list-typed cmd_ids field.
        List<String> cmdIds = new ArrayList<String>();
        cmdIds.add(cmdId);
        entity.cmd_ids = cmdIds;
        body.add(entity);
    }

}
