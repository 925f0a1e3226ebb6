/*
 * Builds a DelHomeMember request on the V4 base class, naming the home and the member by their
 * guids.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class DelHomeMemberRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        String home_guid;
        String user_guid;
    }

    public DelHomeMemberRequest(int request_id, String homeGuid, String userGuid) {
        super("DelHomeMember", request_id);
        body.home_guid = homeGuid;
        body.user_guid = userGuid;
    }
}
