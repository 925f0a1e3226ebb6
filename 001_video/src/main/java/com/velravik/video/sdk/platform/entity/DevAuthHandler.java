/*
 * Holds the credentials and app type for one terminal login and sends them when login is called.
 * The reply handler is given the same credentials, the login handler, the request id and the
 * request object itself.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.UserAuthWithDevManageRequest;

/**
 * 终端鉴权登录: sends UserAuth with this phone as the terminal device and lets
 * DevLoginRequestHandler take the reply.
 */
class DevAuthHandler {

    private final String username;
    private final String password;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;

    DevAuthHandler(String username, String password, AppType appType, PlatformResultHandler loginHandler) {
        this.username = username;
        this.password = password;
        this.appType = appType;
        this.loginHandler = loginHandler;
    }

    void login(int requestId) {
        // SERVER is read at the moment login runs, so a host that initDomain has already swapped
        // for an IP is used here.
        Request request = new Request(Session.SERVER);
        request.setHttpBody(new JsonBody(new UserAuthWithDevManageRequest(requestId, username, password, null,
                appType, null, null)));
        Session.execute(request, new DevLoginRequestHandler(username, password, appType, loginHandler,
                requestId, request));
    }
}
