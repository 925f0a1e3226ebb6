/*
 * Builds a paged "UserGetLike" request with an empty Body; only the request id and paging values
 * reach the base class.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserGetLikeRequest extends V4BaseRequest {
	
	public Body body = new Body();

	public class Body {
		
	}

	public UserGetLikeRequest(int request_id, int page_number, int page_size) {
		super("UserGetLike", request_id, page_number, page_size);
	}

}
