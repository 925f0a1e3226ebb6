/*
 * Carries the device swap price as a currency plus a double total.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 网络端询价设备更换返回信息
 */
public class GetSwapPriceResponse {
    public String currency;
    public double total_fee;// 服务总价
}
