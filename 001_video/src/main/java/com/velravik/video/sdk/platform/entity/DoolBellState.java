/*
 * Adds a report id and a doorbell action to the fields inherited from PushMsg, so one object
 * carries the push message data together with the doorbell action it reports.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.entity.PushMsg;

public class DoolBellState extends PushMsg {
    protected String reportId;
    protected DoorbellAction doorbellAction;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public DoorbellAction getDoorbellAction() {
        return doorbellAction;
    }

    public void setDoorbellAction(DoorbellAction doorbellAction) {
        this.doorbellAction = doorbellAction;
    }
}
