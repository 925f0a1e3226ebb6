package com.velravik.video.sdk.cloud.storage.response;

/**
 * Order reply from UserOrderCloudAdd; total_fee is a float, other payment values stay strings.
 */
public class UserOrderCloudAddResponse {

    public String partner;//支付保留字段
    public String notify_url;//支付保留字段
    public String order_id;
    public String subject;
    public String seller_id;//参数（分配的 channel_id）
    public float total_fee;//params里面的total_fee
    public String details;//参数（params 里面商品的详细信息 details）
    public String it_b_pay;//错误时，用于产品支付组重新埋单时间
    public String show_url;
    public String exter_token;
}
