/*
 * Builds a UserCloudInfo_v2 command for one service type and, optionally, a set of device channels
 * given as two parallel lists.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoRequest extends BaseCloudRequest {
    public Body body = new Body();

    private class Body {
        /**
         * 服务类型
         */
        public int service_type;

        public List<DevideInfo> device_info;
    }

    private class DevideInfo {
        /**
         * 设备ID
         */
        public String device_id;
        /**
         * 设备通道号
         */
        public int chan_no;
    }

    public GetUserCloudInfoRequest(int requestId, ServiceType serviceType, List<String> deviceId, List<Integer> channles) {
        super("UserCloudInfo_v2", requestId);
        setRequestData(serviceType, deviceId, channles);
    }

    /**
     * The service type is set first and device_info is always a list, so a null deviceId or
     * channles still leaves the type set and device_info empty.
     */
    private void setRequestData(ServiceType serviceType, List<String> deviceId, List<Integer> channles) {
        body.service_type = serviceType.getNum();
        body.device_info = new ArrayList<>();
        if (deviceId == null || channles == null) {
            return;
        }
        // Pairs the lists by index over the size of deviceId: channles needs at least that many
        // elements, and a null channel fails on unboxing.
        for (int i = 0; i < deviceId.size(); i++) {
            DevideInfo info = new DevideInfo();
            info.device_id = deviceId.get(i);
            info.chan_no = channles.get(i);
            body.device_info.add(info);
        }
    }
}
