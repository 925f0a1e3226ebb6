/*
 * SD card state codes 1 to 4, with decoding from an int.
 */
package com.velravik.video.sdk.device.constant;

public enum SdStatusType {
    /*
     * SD 卡状态: 无卡，正常，格式化中，损坏
     */
    NO_SDC(1),
    NORMAL(2),
    FORMAT(3),
    DAMAGE(4);

    private int type;

    SdStatusType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    /**
     * Unknown codes default to NORMAL instead of null; for example, 0 or 9 both decode to NORMAL.
     * Callers therefore always get a constant and never null.
     */
    public static SdStatusType getSdStatusType(int type) {
        if ( NO_SDC.type == type){
            return NO_SDC;
        } else if (NORMAL.type == type){
            return NORMAL;
        } else if (FORMAT.type == type){
            return FORMAT;
        } else if(DAMAGE.type == type){
            return DAMAGE;
        } else {
            return NORMAL;
        }
    }
}
