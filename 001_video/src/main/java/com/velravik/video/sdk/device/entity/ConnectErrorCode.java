/*
 * Maps error code 9007 to an enum constant; getError returns null for every other code.
 */
package com.velravik.video.sdk.device.entity;

public enum ConnectErrorCode{
	
	OPEARTE_BY_OTHERS(9007);
	
	private int code;
	
	private ConnectErrorCode(int code){
		this.code = code;
	}
	
	public static ConnectErrorCode getError(int code){
		if(code == OPEARTE_BY_OTHERS.code) return OPEARTE_BY_OTHERS;
		return null;
	}
	
	public int getCode(){
		return code;
	}
	
}
