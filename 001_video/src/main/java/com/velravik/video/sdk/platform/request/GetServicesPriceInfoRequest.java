/*
 * Builds a GetServicesPriceInfo request from the constructor arguments: a cloud service id, a
 * usage length and a country abbreviation.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;

public class GetServicesPriceInfoRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body{
        public int service_id;
        public int time_len;
        public String country;
    }

    public GetServicesPriceInfoRequest(int seq, CloudService cloudService, int useLen, Country country) {
        super("GetServicesPriceInfo", seq);
        // cloudService and country must not be null, because their getters are called directly
        // with no check.
        body.service_id = cloudService.getId();
        body.time_len = useLen;
        body.country = country.getAbbr();
    }
}
