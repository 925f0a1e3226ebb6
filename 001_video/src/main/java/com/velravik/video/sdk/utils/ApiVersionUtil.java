/*
 * Lists permitted API versions, V3, V4 or BOTH, and a per-API-name lookup of ApiVersionType.
 */
package com.velravik.video.sdk.utils;

import com.velravik.video.sdk.platform.constant.ApiVersionType;

public class ApiVersionUtil {

    public enum PermitVersionType{
        V3,
        V4,
        BOTH
    }
	
	public ApiVersionType getSuportApiVersionType(String apiName,ApiVersionType defaultType){
		return null;
		
	}
	
}
