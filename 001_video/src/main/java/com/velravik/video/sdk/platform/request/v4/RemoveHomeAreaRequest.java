/*
 * Builds a "RemoveHomeArea" request whose public body fields pair a home GUID with an area GUID.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeAreaRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		public String home_guid;
		public String area_guid;
	}
	

	public RemoveHomeAreaRequest(int request_id, String home_guid, String area_guid) {
		super("RemoveHomeArea", request_id);
		this.body.home_guid = home_guid;
		this.body.area_guid = area_guid;
	}

}
