/*
 * Six states numbered 0 to 5. getNum returns the explicit number, which equals the ordinal only
 * while the constant order stays unchanged.
 */
package com.velravik.video.sdk.platform.constant;

public enum SecurityType {
    /** 在家布防 */
    HOME_ARMED(0),
    /** 睡眠布防 */
    SLEEP_ARMED(1),
    /** 离家布防 */
    AWAY_ARMED(2),
    /** 在家撤防 */
    HOME_DISARMED(3),
    /** 睡眠撤防 */
    SLEEP_DISARMED(4),
    /** 离家撤防 */
    AWAY_DISARMED(5);

    private int num;

    SecurityType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
