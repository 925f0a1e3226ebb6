/*
 * Builds the "DeviceRenewCloudServices" command, which renews the cloud recording service of a
 * past order for a given time length.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceRenewCloudServicesRequest extends BaseVideoRequest {

    public Body body;

    private class Body {
        public String device_id;
        public int chan_no;
        public String order_id;
        public int time_len;
        public String country;
    }

    /**
     * 根据历史订单order续订对应设备通道的云录服务
     */
    public DeviceRenewCloudServicesRequest(int request_id, HistoryCloudOrder historyOrder, int timeLen,
                                           Country country) {
        super("DeviceRenewCloudServices", request_id);
        this.body = new Body();
        // Device, channel and order id all come from the history order, which must not be null;
        // the country is sent as its abbreviation.
        this.body.order_id = historyOrder.getOrderId();
        this.body.device_id = historyOrder.getDeviceId();
        this.body.chan_no = historyOrder.getChannel();
        this.body.time_len = timeLen;
	    this.body.country = country.getAbbr();
    }
}
