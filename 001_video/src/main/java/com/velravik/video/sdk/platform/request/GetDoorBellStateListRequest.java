/*
 * Builds the paged "DoorBellStateList" command, whose command name differs from the class name.
 * The body holds the caller's device id list.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class GetDoorBellStateListRequest extends BaseVideoRequest {

	public Body body;
	
	private class Body {
		public List<String> device_ids;
	}

	public GetDoorBellStateListRequest(int request_id, List<String> deviceIds, int page, int page_size) {
		super("DoorBellStateList", request_id, page, page_size);
		this.body = new Body();
		this.body.device_ids = deviceIds;
	}

}
