/*
 * Packs a UserOrderCloudCheck command from the fields of a payment notification: trade number,
 * status, seller and buyer identities, notify time and type, and the fees. Every value, fees
 * included, is sent as a string, and the status enum is reduced to its value through getValue.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;

public class UserOrderCloudCheckRequest extends BaseCloudRequest {

    public UserOrderCloudCheckRequest(int requestId, String out_trade_no, TradeStatus trade_status, String seller_id
            , String seller_email, String buyer_id, String buyer_email, String notify_time
            , String notify_type, String total_fee, String payment_fee) {
        super("UserOrderCloudCheck", requestId);
        body.out_trade_no = out_trade_no;
        // A null trade_status throws a NullPointerException here, so callers must supply a status.
        body.trade_status = trade_status.getValue();
        body.seller_id = seller_id;
        body.seller_email = seller_email;
        body.buyer_id = buyer_id;
        body.buyer_email = buyer_email;
        body.notify_time = notify_time;
        body.notify_type = notify_type;
        body.total_fee = total_fee;
        body.payment_fee = payment_fee;
    }

    public Body body = new Body();
    private class Body {
        public String out_trade_no;
        public String trade_status;
        public String seller_id;
        public String seller_email;
        public String buyer_id;
        public String buyer_email;
        public String notify_time;
        public String notify_type;
        public String total_fee;
        public String payment_fee;
    }

}
