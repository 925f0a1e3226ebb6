/*
 * Wraps the outcome of an upload-object-info call: file entries and their total, or an HTTP
 * exception with an error code. Every constructor chains to the request-id one, which sets the
 * command to getUploadObjectInfo, and the error forms pass 0 as the request id. getErrorCode and
 * getHttpException answer from the code and exception fields declared in this class.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUploadObjectInfoResult extends PlatformResult {

    private List<FileObjectInfo> list;
    private int total ;
    private HttpException exception;
    private int code=0;

    public GetUploadObjectInfoResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getUploadObjectInfo;
    }

    public GetUploadObjectInfoResult(int requestId, List<FileObjectInfo> uploadInfos, int total) {
        this(requestId);
        this.list = uploadInfos;
        this.total = total;
    }

    public GetUploadObjectInfoResult(HttpException ex, int errorCode) {
        this(0);
        this.code = errorCode;
        this.exception = ex;

    }

    /**
     * Sets the exception but not code, so getErrorCode still returns 0 for this form.
     */
    public GetUploadObjectInfoResult(List<FileObjectInfo> uploadInfos, HttpException ex, int total) {
        this(0);
        this.exception = ex;
        this.list = uploadInfos;
        this.total = total;
    }

    public List<FileObjectInfo> getFileObjectInfos() {
        return list;
    }

    public int getCount() {
        return total;
    }

    @Override
    public HttpException getHttpException() {
        return exception;
    }

    @Override
    public int getErrorCode() {
        return code;
    }
}
