/*
 * Builds a "SetHomeArea" request whose public body holds a home GUID, an area GUID and an area
 * name, all stored as given.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		public String home_guid;
		public String area_guid;
		public String area_name;
	}
	

	public SetHomeAreaRequest(int request_id, String home_guid, String area_guid, String area_name) {
		super("SetHomeArea", request_id);
		this.body.home_guid = home_guid;
		this.body.area_guid = area_guid;
		this.body.area_name = area_name;
	}

}
