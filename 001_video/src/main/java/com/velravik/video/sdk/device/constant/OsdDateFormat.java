/*
 * Date layouts for the on-screen display, coded 0 to 5. getOsdDateFormat maps a code back to its
 * constant and returns null for anything outside 0 to 5.
 */
package com.velravik.video.sdk.device.constant;

public enum OsdDateFormat {
    YYYY_MM_DD(0),//2016-03-14
    MM_DD_YYYY (1),//3-14-2016
    /**
     * Codes follow declaration order, so getNum() equals ordinal() for every constant in this
     * enum. Inserting a constant in the middle would break that match.
     */
    YYYY_MM_DD_WORD(2),
    MM_DD_YYYY_WORD(3),
    DD_MM_YYYY (4),//14-3-2016
    DD_MM_YYYY_WORD(5)
    ;

    private int num;
    private OsdDateFormat(int num) {
        this.num = num;
    }
    public int getNum() {
        return num;
    }
    public static OsdDateFormat getOsdDateFormat(int num) {
        if (num ==YYYY_MM_DD.num)
            return YYYY_MM_DD;
        else if (num == MM_DD_YYYY.num)
            return MM_DD_YYYY;
        else if (num == YYYY_MM_DD_WORD.num)
            return YYYY_MM_DD_WORD;
        else if(num == MM_DD_YYYY_WORD.num)
            return MM_DD_YYYY_WORD;
        else if(num == DD_MM_YYYY.num)
            return DD_MM_YYYY;
        else if(num == DD_MM_YYYY_WORD.num)
            return DD_MM_YYYY_WORD;
        else
            return null;
    }
}
