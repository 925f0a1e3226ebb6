/*
 * Receives the HTTP reply to a username/password login. A reply that arrives is handed unparsed to
 * LoginResultTask, which waits, builds the session and reports a LoginResult. A transport failure
 * goes to Session.handlePortsUnreachException with this handler and the original request.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.utils.DanaLog;

class LoginRequestHandler extends HttpModelHandler<BaseResponse> {

	private final PlatformResultHandler loginHandler;
	private final String username;
	private final String password;
	private final AppType appType;
	private final Request request;
	private final int requestId;

	LoginRequestHandler(Request request, int requestId, PlatformResultHandler loginHandler, String username,
			String password, AppType appType) {
		this.request = request;
		this.requestId = requestId;
		this.loginHandler = loginHandler;
		this.username = username;
		this.password = password;
		this.appType = appType;
	}

	@Override
	protected void onSuccess(BaseResponse result, Response res) {
		// Parsing and session set-up run in the task's background step rather than here; onSuccess
		// returns at once, so the caller hears the outcome only later from the task.
		new LoginResultTask(result, username, password, appType, loginHandler, requestId)
				.execute();
	}

	@Override
	protected void onFailure(HttpException e, Response res) {
		DanaLog.e("UserAuth fail:" + e);
		// The failure result carries only requestId and no session.
		Session.handlePortsUnreachException(request, new LoginResult(requestId), loginHandler, this, e);
	}

}
