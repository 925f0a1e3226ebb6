/*
 * Packs the parameters of a UserOrderCloudAdd command into a body that the constructor fills once:
 * the cloud info, service and parent order ids, together with size, duration, count and country.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

public class UserOrderCloudAddRequest extends BaseCloudRequest {

    public UserOrderCloudAddRequest(int requestId, String cloud_info_id, int service_id,
                                    String p_order_id, int space_size, int time_len, int num, Country country) {
        super("UserOrderCloudAdd", requestId);
        body.cloud_info_id = cloud_info_id;
        body.service_id = service_id;
        body.p_order_id = p_order_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        body.country = country.getAbbr();
    }

    /**
     * Assigned by a field initializer, which runs right after super returns, so body already
     * exists when the constructor writes into it.
     */
    public Body body = new Body();

    private class Body {
        public String cloud_info_id;
        public int service_id;
        public String p_order_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }
}
