/*
 * Builds a HandleHomeInvitation request for a home, with the action converted to its int value.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;

public class HandleHomeInvitationRequest extends V4BaseRequest{

	public Body body = new Body();
	
	public HandleHomeInvitationRequest(int requestId,String homeId,InvitationAction action) {
		super("HandleHomeInvitation", requestId);
		body.home_id = homeId;
		// Calling getValue on a null action throws a NullPointerException.
		body.action = action.getValue();
	}

	public class Body{
		
		public String home_id;
		
		public int action;

	}
}
