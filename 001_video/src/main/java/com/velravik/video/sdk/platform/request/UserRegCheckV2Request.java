/*
 * Builds a UserRegCheckV2 request from phone code, user name, password, verification code and an
 * optional location turned into a string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.Location;

public class UserRegCheckV2Request extends BaseVideoRequest {

    private Body body = new Body();

    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        String user_pass;
        String location;
    }

    /**
     * Parameter order differs from field order: the password comes before the verification code
     * here.
     */
    public UserRegCheckV2Request(int requestId, String phoneCode, String userName, String userPass, String verificationCode, Location location) {
        super("UserRegCheckV2", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = verificationCode;
        body.user_pass = userPass;

        if (location == null) {
            /**
             * 没有位置信息时传入","
             */
            body.location = ",";
        } else {
            // Otherwise the text comes from Location's own toString, so its format is set in that
            // class.
            body.location = location.toString();
        }


    }

}
