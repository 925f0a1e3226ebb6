/*
 * Wraps the outcome of a user cloud token call: a token list with its total, plus an error code
 * and an optional HTTP exception. Constructors chain from the richest form down to the request-id
 * one, which sets the command to getUserCloudToken. The error code goes into the inherited
 * errorCode field, while the exception is kept in this class and returned by getHttpException.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserCloudTokenResult extends PlatformResult {

    private List<UserCloudToken> infos;
    private int total;
    private HttpException ex;

    public GetUserCloudTokenResult(int requestId) {
        this.requestId=requestId;
        this.reqCmd= PlatformCmd.getUserCloudToken;
    }

    public GetUserCloudTokenResult(int requestId, int errorCode) {
        this(requestId);
        this.errorCode=errorCode;
    }
    public GetUserCloudTokenResult(int requestId,int errorCode,HttpException ex) {
        this(requestId,errorCode);
        this.ex=ex;
    }

    /**
     * Chains through the error-code constructor, so the list, the total and the error code are all
     * set in one call.
     */
    public GetUserCloudTokenResult(int requestId, List<UserCloudToken> infos, int total, int errorCode) {
        this(requestId,errorCode);
        this.infos = infos;
        this.total = total;
    }

	@Override
	public HttpException getHttpException() {
		return ex;
	}

	public List<UserCloudToken> getUserCloudTokenList() {
		return infos;
	}

	public void setUserCloudTokenList(List<UserCloudToken> infos) {
		this.infos = infos;
	}

    public int getCount() {
        return total;
    }

    public void setCount(int total) {
        this.total = total;
    }
}
