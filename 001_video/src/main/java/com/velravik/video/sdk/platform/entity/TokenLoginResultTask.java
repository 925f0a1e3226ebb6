/*
 * Turns a token-login reply into a session in two phases. First, doInBackground waits, parses the
 * UserAuthResponse body and sets Session.session. Then onPostExecute starts VelravikService,
 * reports a LoginWithTokenAuthResult and saves the login to preferences. The flow matches the
 * password login, except that the access token and token secret fill the username and password
 * slots. Success needs code 0 and a parsed body; anything else reaches onCommandExecFailure with
 * the server code.
 */
package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.LoginWithTokenAuthResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

class TokenLoginResultTask extends SimpleTask<UserAuthResponse> {

    private final BaseResponse result;
    private final String accessToken;
    private final String tokenSecret;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;
    private final int requestId;

    TokenLoginResultTask(BaseResponse response, String accessToken,
                         String tokenSecret, AppType appType, PlatformResultHandler loginHandler, int requestId) {
        this.result = response;
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
        this.appType = appType;
        this.loginHandler = loginHandler;
        this.requestId = requestId;
    }

    @Override
    protected UserAuthResponse doInBackground() {
        int i = 0;
        // Waits in 100 ms steps, at most 45 times (about 4.5 s), while Session.SERVER still
        // contains ".com", then goes on either way.
        while (i++ < 45 && Session.SERVER.contains(".com")) {
            SystemClock.sleep(100);
        }
        if (result.code == 0) {
            UserAuthResponse data = result.getBody(UserAuthResponse.class);
            // a reply without body gives no session; onPostExecute reports it as a failure
            if (data != null)
                Session.session = new Session(this.accessToken, this.tokenSecret, data.user_id, this.appType.getNum(),
                    SessionState.ONLINE);
            return data;
        } else
            return null;
    }

    @Override
    protected void onPostExecute(UserAuthResponse data) {
        // A body that fails to parse with code 0 also reaches the failure branch, which then
        // reports code 0.
        if (result.code == 0 && data != null) {
            DanaLog.w("UserAuth success");
            Context context = Velravik.getContext();
            Intent service = new Intent(context, VelravikService.class);
            context.startService(service);
            if (loginHandler != null)
                loginHandler.onSuccess(new LoginWithTokenAuthResult(requestId, Session.session));
            SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The access token is stored under the "username" key and the password entry is
            // removed; the token secret is not stored.
            editor.putString("username", accessToken);
            editor.remove("password");
            editor.putString("userid", data.user_id);
            editor.putInt("apptype", appType.getNum());
            boolean ret = editor.commit();
            // The log reads Session.username and Session.userId, not the local values.
            DanaLog.d("session", "log :" + ret + "; username = " + Session.username
                    + ";userid = " + Session.userId);
        } else {
            DanaLog.w("UserAuth fail:" + result.code);
            if (loginHandler != null)
                loginHandler.onCommandExecFailure(new LoginWithTokenAuthResult(requestId), result.code);
        }
    }

}
