/*
 * Builds a SetFreeService command carrying one package id, stored as given with no check.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * @hide
 */
public class SetFreeServiceRequest extends BaseCloudRequest {
	public Body body = new Body();

	private class Body {
		public int package_id;
	}

	public SetFreeServiceRequest(int request_id, int packageId) {
		super("SetFreeService", request_id);
		body.package_id = packageId;
	}

}
