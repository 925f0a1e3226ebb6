/*
 * Receives the HTTP reply to a token login. Any reply that arrives goes unparsed to
 * TokenLoginResultTask, which waits, builds the session from the access token and secret, and
 * reports a LoginWithTokenAuthResult. A transport failure goes to
 * Session.handlePortsUnreachException with this handler and the original request.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginWithTokenAuthResult;
import com.velravik.video.sdk.utils.DanaLog;

class TokenLoginRequestHandler extends HttpModelHandler<BaseResponse> {
    private final PlatformResultHandler loginHandler;
    /**
     * The access token and secret take the places of username and password in the session the task
     * builds.
     */
    private final String accessToken;
    private final String tokenSecret;
    private final AppType appType;
    private final Request request;
    private final int requestId;

    TokenLoginRequestHandler(Request request, int requestId, PlatformResultHandler loginHandler, String accessToken,
                             String tokenSecret, AppType appType) {
        this.request = request;
        this.requestId = requestId;
        this.loginHandler = loginHandler;
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
        this.appType = appType;
    }

    @Override
    protected void onSuccess(BaseResponse result, Response res) {
        new TokenLoginResultTask(result, accessToken, tokenSecret, appType, loginHandler, requestId)
                .execute();
    }

    @Override
    protected void onFailure(HttpException e, Response res) {
        DanaLog.e("UserAuth fail:" + e);
        // The failure result carries only requestId and no session.
        Session.handlePortsUnreachException(request, new LoginWithTokenAuthResult(requestId), loginHandler, this, e);
    }
}
