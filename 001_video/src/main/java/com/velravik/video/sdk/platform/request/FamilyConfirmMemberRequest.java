/*
 * Builds the "FamilyConfirmMember" command for one user of a family, with the chosen ConfirmAction
 * sent as its number.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.ConfirmAction;

public class FamilyConfirmMemberRequest extends BaseVideoRequest {

    public Body body;

    private class Body {
        public int family_id;
        public String user_id;
        public int action;
        public String user_name;
        public String phone_code;
    }

    public FamilyConfirmMemberRequest(int request_id, int family_id, String user_id, ConfirmAction action) {
        super("FamilyConfirmMember", request_id);
        body = new Body();
        this.body.family_id = family_id;
        this.body.user_id = user_id;
        // action must not be null, since its number is read here.
        this.body.action = action.getNum();
        // User name and phone code are always sent as empty strings; the user is identified by
        // user_id alone.
        this.body.user_name = "";
        this.body.phone_code = "";
    }
}
