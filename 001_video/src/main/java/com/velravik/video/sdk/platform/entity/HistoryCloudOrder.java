/*
 * Immutable record of one order: the order id, the device id, the channel and its CloudService,
 * all set by the constructor and read through getters only.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * 已有的云存储订单
 */
public class HistoryCloudOrder {
    private String orderId;
    private String deviceId;
    private int channel;
    private CloudService cloudService;

    public HistoryCloudOrder(String orderId, String deviceId, int channel, CloudService cloudService) {
        this.orderId = orderId;
        this.deviceId = deviceId;
        this.channel = channel;
        // The CloudService is kept by reference; no copy is made.
        this.cloudService = cloudService;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public CloudService getCloudService() {
        return cloudService;
    }
}
