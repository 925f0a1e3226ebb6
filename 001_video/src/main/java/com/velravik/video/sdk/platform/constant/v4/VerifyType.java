/*
 * Verification purposes with integer codes: REGIST is 1 and FORGET_PSW is 0.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  VerifyType {

    /**
     * 注册
     */
    REGIST(1),
    /**
     * 忘记密码
     */
    FORGET_PSW(0);

    private int num;

    VerifyType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Finds the purpose for a code; any number other than 0 or 1 returns null.
     */
    public static VerifyType getType(int num) {
        if (REGIST.num == num) {
            return REGIST;
        } else if (FORGET_PSW.num == num) {
            return FORGET_PSW;
        }
        return null;
    }



}
