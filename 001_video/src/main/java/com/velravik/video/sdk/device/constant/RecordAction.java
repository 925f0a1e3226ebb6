/*
 * Playback control action for recordings, coded 1 for PAUSE and 2 for PLAY. getRecordAction
 * returns null for 0 or any other code.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordAction {
    PAUSE(1),
	PLAY(2)
	;
	
	private int num;

    private RecordAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    public static RecordAction getRecordAction(int num) {
        if (num == PAUSE.num)
            return PAUSE;
        else if (num == PLAY.num)
            return PLAY;
        else
            return null;
    }
}
