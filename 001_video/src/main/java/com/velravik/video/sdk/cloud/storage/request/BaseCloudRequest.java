/*
 * Base for the cloud-storage commands: it extends V3BaseRequest with the manufacture code and API
 * type number, and builds the session key from the user name and password held by the
 * VelravikCloud instance. Its constructors only pass the command name, request id and paging
 * values up.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class BaseCloudRequest extends V3BaseRequest {
    /**
     * Field initializers run after the superclass constructor returns, so each request reads these
     * values at the moment it is built.
     */
    public String core_code = Velravik.getManufactureCode();
    public int app_type = Velravik.getApiType().getNum();

    public BaseCloudRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);
    }

    public BaseCloudRequest(String cmd, int page, int page_size) {
        super(cmd, page, page_size);
    }

    public BaseCloudRequest(String cmd, int request_id) {
        super(cmd, request_id);
    }

    public BaseCloudRequest(String cmd) {
        super(cmd);
    }

    /**
     * Without a VelravikCloud instance the key is the empty string, not null.
     */
    @Override
    public String getSessionKey() {
        VelravikCloud velravikCloud = VelravikCloud.getVelravikCloud();
        if (velravikCloud != null) {
            return createSessionKey(velravikCloud.getUserName(), velravikCloud.getPassWord());
        } else {
            return "";
        }
    }
}
