/*
 * Wraps the outcome of a download-object-info call: a list of download entries with a count, an
 * error code with an HTTP exception, or both. Each constructor chains to the one taking a request
 * id, which stamps the command as getDownLoadObjectInfo; the error constructors pass 0, so their
 * request id is 0. getErrorCode and getHttpException read the code and exception fields declared
 * here, not the inherited errorCode field.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDownLoadObjectInfoResult extends PlatformResult {

	private List<DownLoadObjectInfo> downLoadObjectInfo;

	public List<DownLoadObjectInfo> getDownLoadObjectInfo() {
		return downLoadObjectInfo;
	}

	public void setDownLoadObjectInfo(List<DownLoadObjectInfo> downLoadObjectInfo) {
		this.downLoadObjectInfo = downLoadObjectInfo;
	}

	private int code;
	private HttpException exception;
	private int count ;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public GetDownLoadObjectInfoResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDownLoadObjectInfo;
	}
	/**
	 * Success case: code stays 0 and exception stays null.
	 */
	public GetDownLoadObjectInfoResult(int requestId,List<DownLoadObjectInfo> downLoadObjectInfo,int count) {
		this(requestId);
		this.downLoadObjectInfo = downLoadObjectInfo;
		this.count = count;
	}
	public  GetDownLoadObjectInfoResult(HttpException ex,int errorCode){
		this(0);
		this.code=errorCode;
		this.exception=ex;

	}
	/**
	 * Keeps partial data alongside the error, so a caller can read both.
	 */
	public  GetDownLoadObjectInfoResult( List<DownLoadObjectInfo> downLoadObjectInfo,int count,HttpException ex,int errorCode){
		this(0);
		this.code=errorCode;
		this.exception=ex;
		this.downLoadObjectInfo=downLoadObjectInfo;
		this.count=count;
	}

	@Override
	public int getErrorCode() {
		return code;
	}

	@Override
	public HttpException getHttpException() {
		return exception;
	}
}
