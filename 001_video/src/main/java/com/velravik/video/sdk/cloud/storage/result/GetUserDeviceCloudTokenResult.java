/*
 * Wraps the outcome of a user-device cloud token call. It is laid out like the user token result
 * but tagged with the getUserDeviceCloudToken command. It carries a token list and total, an error
 * code in the inherited errorCode field, and an optional HTTP exception returned by
 * getHttpException. The remaining constructors build on the request-id and error-code forms.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUserDeviceCloudTokenResult extends PlatformResult {

    private List<UserCloudToken> infos;
    private int total;
    private HttpException ex;

    public GetUserDeviceCloudTokenResult(int requestId) {
        this.requestId=requestId;
        this.reqCmd= PlatformCmd.getUserDeviceCloudToken;
    }

    /**
     * Repeats the request-id constructor's assignments instead of chaining to it, so a change to
     * either must be copied to the other to keep the command tag consistent.
     */
    public GetUserDeviceCloudTokenResult(int requestId, int errorCode) {
        this.requestId=requestId;
        this.reqCmd= PlatformCmd.getUserDeviceCloudToken;
        this.errorCode=errorCode;
    }
    public GetUserDeviceCloudTokenResult(int requestId, int errorCode, HttpException ex) {
        this(requestId,errorCode);
        this.ex=ex;
    }

    public GetUserDeviceCloudTokenResult(int requestId, List<UserCloudToken> infos, int total, int errorCode) {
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
