/*
 * Maps days of the week to the numbers 1 to 7, Monday being 1 and Sunday 7, and back again.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

/**
 * Description:周几
 */
public enum Week {
    SUNDAY(7), MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6);

    private int num;

    private Week(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Description: 获取周几的枚举
     * 
     * @param num
     *            表示周几的数字
     * @return week null表示错误参数
     */
    public static Week getDayOfWeek(int num) {
        // Any number outside 1 to 7 returns null, so 0 gives null rather than SUNDAY, even though
        // SUNDAY is declared first and has ordinal 0.
        if (SUNDAY.num == num) {
            return SUNDAY;
        } else if (MONDAY.num == num) {
            return MONDAY;
        } else if (TUESDAY.num == num) {
            return TUESDAY;
        } else if (WEDNESDAY.num == num) {
            return WEDNESDAY;
        } else if (THURSDAY.num == num) {
            return THURSDAY;
        } else if (FRIDAY.num == num) {
            return FRIDAY;
        } else if (SATURDAY.num == num) {
            return SATURDAY;
        }
        return null;
    }
}
