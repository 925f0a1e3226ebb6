/*
 * Maps integer impact sensing levels 1 to 3 to enum constants and back through getLevel and
 * getImpactLevel.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 重力感应等级
 */

public enum ImpactLevel {
    HIGH(1), MIDDLE(2), LOW(3);

    private int level;

    ImpactLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Any value outside 1 to 3 yields null rather than an exception.
     */
    public static ImpactLevel getImpactLevel(int level) {
        if (HIGH.level == level) {
            return HIGH;
        }
        if (MIDDLE.level == level) {
            return MIDDLE;
        }
        if (LOW.level == level) {
            return LOW;
        }
        return null;
    }
}
