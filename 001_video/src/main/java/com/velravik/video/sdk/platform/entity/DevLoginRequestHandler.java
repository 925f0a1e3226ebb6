/*
 * Handles the HTTP reply to a device-auth login on the calling thread. A reply with code 0 and a
 * parsed UserAuthResponse body has three effects. It becomes the global Session.session, it starts
 * VelravikService and it is reported to the caller's PlatformResultHandler as a
 * LoginWithDevAuthResult. It also leaves username, user id and app type in the "Velravik_Session"
 * preferences. A nonzero code, or a body that fails to parse, is reported through
 * onCommandExecFailure with the server code. Transport failures go to
 * Session.handlePortsUnreachException. Unlike the password and token logins, no background task or
 * wait is involved.
 */
package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

class DevLoginRequestHandler extends HttpModelHandler<BaseResponse> {
    private final String username;
    private final String password;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;
    /**
     * Copied into every result this handler reports, success or failure.
     */
    private final int requestId;
    /**
     * Kept only for onFailure, which hands it on together with this handler.
     */
    private final Request request;

    DevLoginRequestHandler(String username, String password, AppType appType,
                           PlatformResultHandler loginHandler, int requestId, Request request) {
        this.username = username;
        this.password = password;
        this.appType = appType;
        this.loginHandler = loginHandler;
        this.requestId = requestId;
        this.request = request;
    }

    @Override
    protected void onSuccess(BaseResponse result, Response res) {
        // Any nonzero code skips parsing and goes straight to the failure branch with that code.
        if (result.code == 0) {
            UserAuthResponse data = result.getBody(UserAuthResponse.class);
            // Session.session is replaced only when the body parsed; a null body leaves the
            // previous session in place.
            if (data != null)
                Session.session = new Session(this.username, this.password, data.user_id, this.appType.getNum(),
                    SessionState.ONLINE);
            if (result.code == 0 && data != null) {
                DanaLog.w("UserAuth success");
                Context context = Velravik.getContext();
                Intent service = new Intent(context, VelravikService.class);
                // The service is started before loginHandler.onSuccess, so it has already been
                // requested when the caller hears of the login.
                context.startService(service);
                if (loginHandler != null)
                    loginHandler.onSuccess(new LoginWithDevAuthResult(requestId, Session.session));
                // The password entry is removed rather than saved, so only username, user id and
                // app type persist; commit() writes synchronously and its boolean is only logged.
                SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", username);
                editor.remove("password");
                editor.putString("userid", data.user_id);
                editor.putInt("apptype", appType.getNum());
                boolean ret = editor.commit();
                DanaLog.d("session", "log :" + ret + "; username = " + username
                        + ";userid = " + Session.userId);
            } else if (loginHandler != null) {
                // a reply without body gives no session
                loginHandler.onCommandExecFailure(new LoginWithDevAuthResult(requestId), result.code);
            }
        } else {
            DanaLog.w("UserAuth fail:" + result.code);
            if (loginHandler != null)
                loginHandler.onCommandExecFailure(new LoginWithDevAuthResult(requestId), result.code);
        }
    }

    @Override
    protected void onFailure(HttpException e, Response res) {
        DanaLog.e("UserAuth fail:" + e);
        // The failure result carries only requestId; this handler is passed along with the
        // request, the same pair a PortCheckHandler is built from to resend the call.
        Session.handlePortsUnreachException(request, new LoginWithDevAuthResult(requestId), loginHandler, this, e);
    }

}
