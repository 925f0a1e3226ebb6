/*
 * Record plan on and off state with codes 0 and 1. Unlike MotionDetectPlanStatus,
 * getRecordPlanState returns null rather than CLOSE for unknown codes.
 */
package com.velravik.video.sdk.device.constant;

public enum  RecordPlanState {
    CLOSE(0),
    OPEN(1)
;
	
	private int num;

    private RecordPlanState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    public static RecordPlanState getRecordPlanState(int num) {
        if (num == CLOSE.num)
            return CLOSE;
        else if (num == OPEN.num)
            return OPEN;
        else
            return null;
    }
}
