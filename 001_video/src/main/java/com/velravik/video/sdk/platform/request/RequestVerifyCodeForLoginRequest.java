/*
 * Builds a request whose body holds the numeric user type and the account name; the command string
 * given to the base class is CommonDeviceRecord.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

/**
 * 登录时获取验证码
 */
public class RequestVerifyCodeForLoginRequest extends BaseVideoRequest {

    public Body body = new Body();

    class Body {
        int user_type;
        String user_name;
    }

    public RequestVerifyCodeForLoginRequest(int seq, UserType userType, String account){
        super("CommonDeviceRecord", seq);
        // userType must not be null, because getNum is called on it.
        body.user_type = userType.getNum();
        body.user_name = account;
    }
}
