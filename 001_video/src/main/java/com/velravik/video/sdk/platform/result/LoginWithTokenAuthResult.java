/*
 * Result for PlatformCmd.loginWithTokenAuth. Every constructor path sets requestId and reqCmd
 * through the one-argument constructor. Only the two-argument form stores the Session; otherwise
 * getSession returns null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

/**
 * AccessToken 登录返回Result
 */
public class LoginWithTokenAuthResult extends PlatformResult {
    private Session session;

    public LoginWithTokenAuthResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.loginWithTokenAuth;
    }

    public LoginWithTokenAuthResult(int requestId, Session session) {
        this(requestId);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
