/*
 * Builds a request sent as "SetMemRemarks", plural unlike the class name. Its body holds a home
 * GUID, remark text and a user GUID.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetMemRemarkRequest extends V4BaseRequest {
	
	public Body body = new Body();
	
	public class Body {
		String home_guid;
		String remark;
		String user_guid;
	}

	public SetMemRemarkRequest(int request_id, String home_guid, String remark,
			String user_guid) {
		super("SetMemRemarks", request_id);
		this.body.home_guid = home_guid;
		this.body.remark = remark;
		this.body.user_guid = user_guid;
	}

}
