/*
 * Extends the base request with V4 fields: the API type number and a manufacturer code, both read
 * from Velravik when the request is built.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.sdk.Velravik;

/**
 * @类名: V4BaseRequest.java
 * @内容摘要: 版本四平台请求实体
 */
public class V4BaseRequest extends BaseRequest {

    /**
     * 渠道（API类型编号）
     */
    public int app_core;

    /**
     * 厂家簇识别码
     */
    public String core_code = Velravik.getManufactureCode();

    public V4BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);

        ApiType apiType = Velravik.getApiType();
        // Without an API type, app_core keeps its default of 0.
        if(apiType != null) {
            this.app_core = apiType.getNum();
        }
    }

    public V4BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public V4BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V4BaseRequest(String cmd) {
        this(cmd, 0);
    }
}
