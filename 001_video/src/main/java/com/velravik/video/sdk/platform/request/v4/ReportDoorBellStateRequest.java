/*
 * Builds a "ReportDoorBellState" request carrying a push id, a user id and an integer state. The
 * state is stored as given, with no range check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ReportDoorBellStateRequest extends V4BaseRequest {
	
	public Body body = new Body(); 

	public class Body {
		String push_id;
		String user_id;
		int state;
	}
	

	public ReportDoorBellStateRequest(int request_id, String push_id,
			String user_id, int state) {
		super("ReportDoorBellState", request_id);
		this.body.push_id = push_id;
		this.body.user_id = user_id;
		this.body.state = state;
	}

}
