package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 币种
 */
public enum Currency {
    /**
     * 人民币
     */
    CNY("CNY"),
    /**
     * 美元
     */
    USD("USD");
    private String name;

    Currency(String name) {
        this.name = name;
    }

    /**
     * The currency code sent to the server.
     */
    public String getName() {
        return name;
    }
}
