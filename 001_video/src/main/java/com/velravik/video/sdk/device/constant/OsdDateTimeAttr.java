/*
 * Display attribute for the on-screen date and time, coded 0 for TRANSPARENCY and 1 for FLICKER.
 * getOsdDateTimeAttr decodes the int and returns null for any other code.
 */
package com.velravik.video.sdk.device.constant;

public enum OsdDateTimeAttr {
    /*
     * 时间属性 : 透明度，闪烁
     */
    TRANSPARENCY(0),
    FLICKER(1)
;

    private int num;

    private OsdDateTimeAttr(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static OsdDateTimeAttr getOsdDateTimeAttr(int num) {
        if (num == TRANSPARENCY.num)
            return TRANSPARENCY;
        else if (num == FLICKER.num)
            return FLICKER;
        else
            return null;
    }
    
}
