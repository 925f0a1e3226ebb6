/*
 * Builds a HandleHomeApplycation request naming a home, a user guid and an action, stored as the
 * action's int value.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;

public class HandleHomeApplycationRequest extends V4BaseRequest{

	public Body body = new Body();
	
	public HandleHomeApplycationRequest(int requestId,String homeId,String userGuid,ApplycationAction action) {
		super("HandleHomeApplycation", requestId);
		body.home_id = homeId;
		body.user_guid = userGuid;
		// A null action throws here, before the body is fully filled.
		body.action = action.getValue();
	}

	public class Body{
		
		public String home_id;
		
		public String user_guid;
		
		public int action;

	}
}
