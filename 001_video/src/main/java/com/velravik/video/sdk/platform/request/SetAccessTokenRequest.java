/*
 * Builds a UserAuth request keyed by an access token and token secret instead of a user name and
 * password, along with app type, language and location strings.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;

public class SetAccessTokenRequest extends BaseVideoRequest {

    public Body body = new Body();

    private class Body{
        public int app_type;
        public String app_lang;
        public String location;
    }

    public SetAccessTokenRequest(int seq, String accessToken, String tokenSecret, String appDeviceId, AppType appType, String language,
                                 String location){
        super("UserAuth", seq);
        // The base class's createSessionKey derives the session key from token and secret, and the
        // app device id is set before the body is filled.
        this.session_key = createSessionKey(accessToken, tokenSecret);
        setAppDid(appDeviceId);
        // A null language or location becomes an empty string.
        if (language == null) {
            language = "";
        }
        if (location == null) {
            location = "";
        }
        body.app_type = appType.getNum();
        body.app_lang = language;
        body.location = location;
    }
}
