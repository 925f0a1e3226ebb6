/*
 * Common base for the request classes in this package. Its four constructors pass straight through
 * to V3BaseRequest, and it supplies the session key from the SDK's current session.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.platform.entity.Session;

public abstract class BaseVideoRequest extends V3BaseRequest{

	public BaseVideoRequest(String cmd, int request_id, int page, int page_size) {
		super(cmd, request_id, page, page_size);
	}

	public BaseVideoRequest(String cmd, int page, int page_size) {
		super(cmd, page, page_size);
	}

	public BaseVideoRequest(String cmd, int request_id) {
		super(cmd, request_id);
	}
	
	public BaseVideoRequest(String cmd) {
		super(cmd);
	}

	@Override
	public String getSessionKey() {
		// With no session the key is an empty string; otherwise createSessionKey builds it from
		// the stored username and password.
		Session session = Velravik.getSession();
		if (session != null) {
			return createSessionKey(session.getUsername(), session.getPassword());
		} else {
			return "";
		}
	}
}
