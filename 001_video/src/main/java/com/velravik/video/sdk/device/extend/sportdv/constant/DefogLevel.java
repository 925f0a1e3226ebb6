/*
 * Maps the integer defog levels 1 to 3 to enum constants and back.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 透雾等级
 */

public enum  DefogLevel {
    HIGH(1), MIDDLE(2), LOW(3);
    private int level;
    DefogLevel(int level){
        this.level=level;
    }
    public int getLevel() {
        return level;
    }
    /**
     * Returns null, not an exception, for any value other than 1, 2 or 3, so callers must check.
     */
    public static DefogLevel getDefogLevel(int level){
        if (HIGH.level==level){
            return HIGH;
        }
        if (MIDDLE.level==level){
            return MIDDLE;
        }
        if (LOW.level==level){
            return LOW;
        }
        return null;
    }
}
