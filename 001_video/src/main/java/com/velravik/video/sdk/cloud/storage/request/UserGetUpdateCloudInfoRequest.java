/*
 * Packs the parameters for the UserGetUpdateCloudInfo command into a nested body object, which the
 * constructor fills once. The country is stored as its abbreviation string rather than as the
 * enum.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

public class UserGetUpdateCloudInfoRequest extends BaseCloudRequest {

    public UserGetUpdateCloudInfoRequest(int requestId, String id, String order_id, int service_id
            , int space_size, int time_len, int num, Country country) {
        super("UserGetUpdateCloudInfo", requestId);
        body.id = id;
        body.order_id = order_id;
        body.service_id = service_id;
        body.space_size = space_size;
        body.time_len = time_len;
        body.num = num;
        // Country must be non-null here, or getAbbr throws a NullPointerException before the
        // request is built.
        body.country = country.getAbbr();
    }

    public Body body = new Body();
    private class Body {
        public String id;
        public String order_id;
        public int service_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }
}
