/*
 * Result for PlatformCmd.login that carries the Session it produced. Both constructors store the
 * request id and the command, the second by chaining to the first. When built with only an id,
 * getSession returns null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

/**
 * 用户名密码登录返回Result
 */
public class LoginResult extends PlatformResult {
    private Session session;

    public LoginResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.login;
    }

    public LoginResult(int requestId, Session session) {
        this(requestId);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
