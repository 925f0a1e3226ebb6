/*
 * Playback rate constants coded 1 to 4 in declaration order. getRecordRate decodes an int and
 * returns null outside 1 to 4, so 0 does not decode to any rate.
 */
package com.velravik.video.sdk.device.constant;

public enum RecordRate {
    
    _0_5X(1),
    _1_0X(2),
    _2_0X(3),
    _4_0X(4)
    ;
    
    private int num;

    private RecordRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    public static RecordRate getRecordRate(int num) {
        if (num == _0_5X.num)
            return _0_5X;
        else if (num == _1_0X.num)
            return _1_0X;
        else if (num == _2_0X.num)
            return _2_0X;
        else if (num == _4_0X.num)
            return _4_0X;
        else
            return null;
    }

}
