/*
 * Maps each query mode to the string code returned by getAddress: "0" or "1".
 */
package com.velravik.video.sdk.platform.constant;

/**
 * GetPosInfo 请求的 address_type
 */
public enum AddressType {
    /** 按经纬度查询 */
    LOCATION("0"),
    /** 按 IP 查询 */
    IP("1");

    private String address;

    AddressType(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
