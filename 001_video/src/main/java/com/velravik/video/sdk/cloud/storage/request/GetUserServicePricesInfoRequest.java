/*
 * Builds a GetUserServicesPriceInfo command asking for the price of a service package with a given
 * time length, space size, country and count.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

/**
 * @hide
 */
public class GetUserServicePricesInfoRequest extends BaseCloudRequest {
    public Body body = new Body();

    private class Body {
        /**
         * 套餐id
         */
        public int service_id;
        /**
         * 申购时长
         */
        public int time_len;
        /**
         * 申购空间
         */
        public int space_size;
        /**
         * 国家代码缩写
         */
        public String country;
        public int num;
    }

    public GetUserServicePricesInfoRequest(int request_id, int serviceId, int timeLen, int spaceSize, Country country,
                                           int num) {
        super("GetUserServicesPriceInfo", request_id);
        body.service_id = serviceId;
        body.time_len = timeLen;
        body.space_size = spaceSize;
        // The country goes in as its abbreviation from getAbbr, so a null country throws here; the
        // int values are stored unchecked.
        body.country = country.getAbbr();
        body.num = num;

    }
}
