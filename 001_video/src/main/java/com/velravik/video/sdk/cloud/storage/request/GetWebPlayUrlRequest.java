/*
 * Builds a GetWebPlayUrl command for one object id, stored as given.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * @hide
 */
public class GetWebPlayUrlRequest extends BaseCloudRequest{
	public Body body = new Body();

	private class Body {
		public String object_id;
	}

	public GetWebPlayUrlRequest(int request_id,String object_id) {
		super("GetWebPlayUrl", request_id);
		body.object_id = object_id;
	}
}
