/*
 * Builds the "CommonDeviceRecordCheck" command from a check code and a user name, adding this
 * device's id and model.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.utils.TelephonyUtil;

/**
 * 登录时校验安全校验码
 */

public class CheckVerifyCodeForLoginRequest extends BaseVideoRequest {

    private Body body = new Body();

    class Body {
        String check_code;
        String user_name;
        String terminal_device_id;
        String terminal_device_name;
    }

    public CheckVerifyCodeForLoginRequest(int request_id, String check_code, String user_name) {
        super("CommonDeviceRecordCheck", request_id);
        body.check_code = check_code;
        body.user_name = user_name;
        // getAppDid comes from the base classes and TelephonyUtil supplies the model, so callers
        // pass only the code and the user name.
        body.terminal_device_id = getAppDid();
        body.terminal_device_name = TelephonyUtil.getModel();
    }
}
