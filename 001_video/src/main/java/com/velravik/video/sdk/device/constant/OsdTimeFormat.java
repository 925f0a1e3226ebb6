/*
 * Clock style for the on-screen time, stored as code 0 for 24-hour and 1 for 12-hour.
 */
package com.velravik.video.sdk.device.constant;

public enum OsdTimeFormat {
    _24_HOUR(0),
    _12_HOUR(1)
;
    private int num;
    private OsdTimeFormat(int num) {
        this.num = num;
    }
    public int getNum() {
        return num;
    }
    /**
     * Besides codes 0 and 1, this also accepts the hour count itself: 24 decodes to _24_HOUR and
     * 12 to _12_HOUR. All other values give null.
     */
    public static OsdTimeFormat getOsdTimeFormat(int num) {
        if (num == _24_HOUR.num)
            return _24_HOUR;
        else if (num == _12_HOUR.num)
            return _12_HOUR;
        else if (num==24)
            return _24_HOUR;
        else if (num == 12)
            return _12_HOUR;
        else
            return null;
    }
}
