/*
 * Builds a GetStatisticalInfo request that carries a list of device ids.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class GetStatisticalInfoRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	private class Body{
		public List<String> device_ids;
	}
	
	public GetStatisticalInfoRequest(int seq, List<String> deviceIdList) {
		super("GetStatisticalInfo", seq);

		body.device_ids = deviceIdList;
		// A null list is replaced by an empty one, so device_ids is never null.
		if(body.device_ids == null){
			body.device_ids = new ArrayList<String>();
		}
		
	}
}
