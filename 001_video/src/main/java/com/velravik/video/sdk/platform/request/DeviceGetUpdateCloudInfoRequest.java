/*
 * Builds the "DeviceGetUpdateCloudInfo" command from a past cloud order, the service to switch to
 * and a country.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceGetUpdateCloudInfoRequest extends BaseVideoRequest {

    public Body body;

    private class Body {
        public String order_id;
        public String device_id;
        public int chan_no;
        public int service_id;
        public int new_service_id;
	    public String country;
    }

    /**
     * 根据历史订单order获取对应设备云录服务变更为新服务的信息
     */
    public DeviceGetUpdateCloudInfoRequest(int request_id, HistoryCloudOrder historyOrder, CloudService cloudService,
                                           Country country) {
        super("DeviceGetUpdateCloudInfo", request_id);
        this.body = new Body();
        // Order id, device id and channel all come from the history order, so the request targets
        // the device channel that order covered.
        this.body.order_id = historyOrder.getOrderId();
        this.body.device_id = historyOrder.getDeviceId();
        this.body.chan_no = historyOrder.getChannel();
        // service_id is the order's current service and new_service_id the chosen one; country is
        // sent as its abbreviation. None of the three objects may be null.
        this.body.service_id = historyOrder.getCloudService().getId();
        this.body.new_service_id = cloudService.getId();
	    this.body.country = country.getAbbr();
    }
}
