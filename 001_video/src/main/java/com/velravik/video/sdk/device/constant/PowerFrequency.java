/*
 * Mains frequency setting coded as 0 for 50 Hz and 1 for 60 Hz.
 */
package com.velravik.video.sdk.device.constant;

public enum PowerFrequency {
    _50HZ(0),
    _60HZ(1)
;
    private int num;

    private PowerFrequency(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Also accepts the frequency itself: 50 gives _50HZ and 60 gives _60HZ, so 0 and 50 decode the
     * same. Other values give null.
     */
    public static PowerFrequency getPowerFrequency(int num) {
        if (num == _50HZ.num)
            return _50HZ;
        else if (num == _60HZ.num)
            return _60HZ;
        else if(num == 50)
            return _50HZ;
        else if (num == 60)
            return _60HZ;
        else
            return null;
    }
}
