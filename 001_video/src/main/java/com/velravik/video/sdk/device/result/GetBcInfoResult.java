/*
 * Wraps the BcInfo list returned for a getBcInfo request and converts it on demand into
 * BoundaryInfo objects.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.BoundaryInfo;

import java.util.ArrayList;
import java.util.List;

public class GetBcInfoResult extends DeviceResult {
	private List<DanaDevSession.BcInfo> bcInfoList;
	public GetBcInfoResult(int requestId,List<DanaDevSession.BcInfo> bcInfoList){
		this.requestId=requestId;
		this.reqCmd= DeviceCmd.getBcInfo;
		this.bcInfoList=bcInfoList;
	}
	/**
	 * Builds a new list on each call; a null source gives an empty list, and each BcInfo becomes
	 * one BoundaryInfo in the same order.
	 */
	public List<BoundaryInfo> getBoundaryInfo(){
		List<BoundaryInfo> list = new ArrayList<>();
		if(bcInfoList == null){return list;}

		for (DanaDevSession.BcInfo aBcInfoList : bcInfoList) {
			BoundaryInfo boundaryInfo = new BoundaryInfo(aBcInfoList);
			list.add(boundaryInfo);
		}
		return list;
	}
}
