/*
 * Channel type codes for NVR channel lists. ADD carries 4 but is declared second, so ordinal() and
 * getNum() disagree for every constant except ALL.
 */
package com.velravik.video.sdk.device.constant;

public enum DanaNvrChannelType {
    ALL(0),
    ADD(4),
    ADD_AUTO(1),
    ADD_USER(2),
    DEL_USER(3);
    
    private int num;

    private DanaNvrChannelType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    /**
     * Unknown codes fall back to ALL instead of null; for example, 7 yields ALL, the same as 0.
     */
    public static DanaNvrChannelType getDanaNvrChannelType(int num) {
        if (num == ALL.num)
            return ALL;
        else if (num == ADD.num)
            return ADD;
        else if (num == ADD_AUTO.num)
            return ADD_AUTO;
        else if (num == ADD_USER.num)
            return ADD_USER;
        else if (num == DEL_USER.num)
            return DEL_USER;
        else
            return ALL;
    }
}
