/*
 * Result of a startLiveVideo request, holding either stream VideoInfo or an operating user id
 * depending on the constructor used.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StartLiveVideoResult extends DeviceResult {
	private DanaDevSession.VideoInfo videoInfo;
	private String operatingUserId;
	public StartLiveVideoResult(int requestId, DanaDevSession.VideoInfo videoInfo) {
		this.requestId=requestId;
		this.reqCmd= DeviceCmd.startLiveVideo;
		this.videoInfo=videoInfo;
	}
	/**
	 * This constructor leaves videoInfo null and the other leaves operatingUserId null, so callers
	 * must check which one is set.
	 */
	public StartLiveVideoResult(int requestId,String operatingUserId){
		this.requestId=requestId;
		this.reqCmd= DeviceCmd.startLiveVideo;
		this.operatingUserId=operatingUserId;
	}
	public String getOperatingUserId(){
		return operatingUserId;
	}
	public DanaDevSession.VideoInfo getVideoInfo() {
		return videoInfo;
	}
}
