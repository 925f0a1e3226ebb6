/*
 * Builds an ApplyHomeMember request on the V4 base class; its body holds only the home id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ApplyHomeMemberRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        public String home_id;
    }

    public ApplyHomeMemberRequest(int requestId, String homeId) {
        super("ApplyHomeMember", requestId);
        body.home_id = homeId;
    }
}
