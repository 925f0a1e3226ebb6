/*
 * A result carrying a list of AuthUserInfo, tagged with getAuthUserInfoList as its command. The
 * one-argument constructor leaves the list null, and the two-argument one chains to it and then
 * stores the given list as is.
 */
package com.velravik.video.sdk.platform.auth;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;

/**
 * 获取第三方认证用户信息列表返回Result
 */
public class GetAuthUserInfoListResult extends PlatformResult {
    private ArrayList<AuthUserInfo> authUserInfoList;

    public GetAuthUserInfoListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getAuthUserInfoList;
    }

    public GetAuthUserInfoListResult(int requestId, ArrayList<AuthUserInfo> authUserInfoList) {
        this(requestId);
        this.authUserInfoList = authUserInfoList;
    }

    public ArrayList<AuthUserInfo> getAuthUserInfoList() {
        return authUserInfoList;
    }
}
