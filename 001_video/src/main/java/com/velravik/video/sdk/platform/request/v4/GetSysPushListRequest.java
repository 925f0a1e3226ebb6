/*
 * Builds a paged GetSysPushList request whose body is an empty object, so only the paging
 * arguments vary.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSysPushListRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
    }

    public GetSysPushListRequest(int request_id, int page, int pageSize) {
        super("GetSysPushList", request_id, page, pageSize);

    }
}
