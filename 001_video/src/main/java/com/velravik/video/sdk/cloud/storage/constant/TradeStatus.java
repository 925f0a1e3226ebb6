/*
 * Holds a single trade status, the string "success".
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 交易状态
 */
public enum TradeStatus {
    /**
     * 支付成功
     */
    SUCCESS("success");
    private String status;

    TradeStatus(String status) {
        this.status = status;
    }

    public String getValue() {
        return status;
    }

    /**
     * Instance method that matches case-sensitively, so "SUCCESS" or null returns null.
     */
    public TradeStatus getType(String type) {
        if (SUCCESS.getValue().equals(type)) {
            return SUCCESS;
        } else {
            return null;
        }
    }

}
