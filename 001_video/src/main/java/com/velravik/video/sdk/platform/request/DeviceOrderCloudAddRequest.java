/*
 * Builds the "DeviceOrderCloudAdd" command, which orders a cloud recording service for one device
 * channel and can link it to a previous order.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.DeviceChannel;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceOrderCloudAddRequest extends BaseVideoRequest {

    public Body body;

    private class Body {

        public String device_id;
        public int chan_no;
        public String p_orderid;
        public int service_id;
        public int time_len;
	    public String country;
    }

    /**
     * 为指定的devinfo对应的channel订购一个网络录像服务
     */
    public DeviceOrderCloudAddRequest(int request_id, DeviceChannel devinfo, HistoryCloudOrder historyOrder,
                                      CloudService cloudService, int timeLen, Country country) {
        super("DeviceOrderCloudAdd", request_id);
        this.body = new Body();
        // Without a history order, the parent order id is sent as an empty string, so an order can
        // be placed with no prior one.
        if (null == historyOrder) {
            this.body.p_orderid = "";
        } else {
            this.body.p_orderid = historyOrder.getOrderId();
        }
        // devinfo, cloudService and country are dereferenced directly and must be non-null;
        // timeLen goes into time_len unchanged.
        this.body.device_id = devinfo.getDeviceId();
        this.body.chan_no = devinfo.getChannel();
        this.body.service_id = cloudService.getId();
        this.body.time_len = timeLen;
	    this.body.country = country.getAbbr();

    }
}
