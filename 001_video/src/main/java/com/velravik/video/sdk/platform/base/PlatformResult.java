/*
 * Carries the fields every platform result shares: the command sent, its request id, an error code
 * and any HTTP exception. The fields are protected, so only subclasses or same-package code set
 * them, and callers read them through the getters.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * @类名: PlatformResult.java
 * @内容摘要: 平台返回结果基类
 */
public class PlatformResult {
    protected PlatformCmd reqCmd;

    protected int requestId;

    protected int errorCode;

    protected HttpException httpException;

    public int getRequestId() {
        return requestId;
    }

    public PlatformCmd getRequestCommand() {
        return reqCmd;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public HttpException getHttpException() {
        return httpException;
    }
}
