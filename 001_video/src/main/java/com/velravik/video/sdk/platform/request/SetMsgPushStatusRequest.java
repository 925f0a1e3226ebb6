/*
 * Builds a SetMsgPushStatus request carrying the integer code of a PushStatus value; a null status
 * fails on getStatus.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.PushStatus;

public class SetMsgPushStatusRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public int status;
	}
	
	public SetMsgPushStatusRequest(int seq, PushStatus status) {
		super("SetMsgPushStatus", seq);
		
		body.status = status.getStatus();
	}
	
}
