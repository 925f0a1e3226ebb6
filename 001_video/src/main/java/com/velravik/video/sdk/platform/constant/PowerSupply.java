package com.velravik.video.sdk.platform.constant;

public enum PowerSupply {
    /** 电池供电 */
    BATTERY(0),
    /** 外部供电 */
    EXTERNAL(1),
    /** 外部供电+电池 */
    EXTERNAL_AND_BATTERY(2);

    private int num;

    PowerSupply(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
