/*
 * Builds a ReportDoorBellState request carrying a push id, a user id and an integer state code,
 * all copied from the arguments without checks.
 */
package com.velravik.video.sdk.platform.request;

public class ReportDoorBellStateRequest extends BaseVideoRequest {

    public Body body = new Body();

    private class Body{
        public String push_id;
        public String user_id;
        public int state;
    }

    public ReportDoorBellStateRequest(int seq, String push_id, String user_id, int state) {
        super("ReportDoorBellState", seq);

        body.push_id = push_id;
        body.user_id = user_id;
        body.state = state;
    }
}
