/*
 * Builds a UserRegV2 request; unlike UserReg it carries no password, only phone code, user name,
 * user type number and core code.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegV2Request extends BaseVideoRequest {

    private Body body = new Body();

    public class Body {
        String phone_code;
        String user_name;
        int user_type;
        String core_code;
    }

    public UserRegV2Request(int requestId, String phoneCode, String userName, UserType userType, String cordCode) {
        super("UserRegV2", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        // A null userType throws a NullPointerException here.
        body.user_type = userType.getNum();
        body.core_code = cordCode;
    }
}
