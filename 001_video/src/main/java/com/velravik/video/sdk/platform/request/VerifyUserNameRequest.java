/*
 * Builds a VerifyUserName request with phone code, user name, verification code and an int verify
 * type, all set in the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class VerifyUserNameRequest extends BaseVideoRequest {

    private Body body = new Body();

    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        /**
         * Kept as a raw int; the constructor does not check its range.
         */
        public int verify_type;
    }

    public VerifyUserNameRequest(int requestId, String phone_code, String userName, String verificationCode, int verifyType) {
        super("VerifyUserName", requestId);
        body.phone_code = phone_code;
        body.user_name = userName;
        body.verification_code = verificationCode;
        body.verify_type = verifyType;
    }
}
