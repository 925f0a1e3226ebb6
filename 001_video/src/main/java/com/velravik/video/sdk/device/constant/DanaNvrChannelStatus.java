/*
 * Channel status codes 1 to 4, with a lookup from an int that returns null for any other code,
 * including 0.
 */
package com.velravik.video.sdk.device.constant;

public enum DanaNvrChannelStatus {

    OFFLINE(1),
    UNCONNECT(2),
    CONNECTED(3),
    RECORD(4);

    private int num;

    private DanaNvrChannelStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    /**
     * Compares the code against each constant in turn; for example, 3 gives CONNECTED and 5 gives
     * null.
     */
    public static DanaNvrChannelStatus getDanaNvrChannelStatus(int num) {
        if(num == OFFLINE.num)
            return OFFLINE;
        else if(num == UNCONNECT.num)
            return UNCONNECT;
        else if(num == CONNECTED.num)
            return CONNECTED;
        else if(num == RECORD.num)
            return RECORD;
        else
            return null;
    }
}
