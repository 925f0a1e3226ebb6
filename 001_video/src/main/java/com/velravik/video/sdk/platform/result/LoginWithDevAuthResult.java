/*
 * Result for PlatformCmd.loginWithDevAuth carrying a Session. The two-argument constructor chains
 * to the one-argument one, so requestId and reqCmd are always set. Without a session argument,
 * getSession returns null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

/**
 * 终端认证登录返回Result
 */
public class LoginWithDevAuthResult extends PlatformResult {
    private Session session;

    public LoginWithDevAuthResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.loginWithDevAuth;
    }

    public LoginWithDevAuthResult(int requestId, Session session) {
        this(requestId);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
