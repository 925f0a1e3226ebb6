package com.velravik.video.sdk.platform.handler;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * 平台请求回调
 */
public interface PlatformResultHandler {
    /** 请求成功 */
    void onSuccess(PlatformResult result);

    /** 平台返回错误码 (code != 0) */
    void onCommandExecFailure(PlatformResult result, int platformErrorCode);

    /** 网络或客户端错误 */
    void onOtherFailure(PlatformResult result, HttpException exception);
}
