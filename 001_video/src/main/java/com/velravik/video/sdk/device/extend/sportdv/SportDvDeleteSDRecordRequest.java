/*
 * Builds an SdDelFile request that carries one file name as body.name.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class SportDvDeleteSDRecordRequest extends DeviceExtendJsonRequest {
    class Body {
        String name;
    }

    private Body body = new Body();

    /**
     * fileName is a name as listed by SportDvGetSDRecordListResult.RecordInfo.getFileName().
     */
    public SportDvDeleteSDRecordRequest(int request_id, String fileName) {
        this.request_id = request_id;
        this.cmd = "SdDelFile";
        // A null fileName drops the name key, because default Gson skips null fields.
        this.body.name = fileName;
    }
}
